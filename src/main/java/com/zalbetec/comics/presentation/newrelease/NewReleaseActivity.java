package com.zalbetec.comics.presentation.newrelease;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.comics.util.ui.ComicAdapter;
import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.commons.recyclerview.EndlessScrollListener;
import com.zalbetec.commons.recyclerview.GridSpacingDecoration;
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.zalbetec.commons.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;

/**
 * Two-column grid of new release comics. It pages through the presenter and keeps a cached first
 * page on screen until the network copy replaces it.
 */
public class NewReleaseActivity extends BaseMvpActivity<NewReleaseContract.Presenter> implements NewReleaseContract.View, OnComicClickListener, LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout container;
    private SwipeRefreshLayout refreshLayout;
    private StateView stateView;
    private Toolbar toolbar;

    private int itemSpacing, sectionSpacing;

    private ComicAdapter adapter;

    /**
     * dirty = true means data displayed to user from cache and not from network,
     * which will have to update adapter data from first position (0) when network responded
     *
     * Next page is not allowed to be fetched if current data is dirty
     */
    private boolean dirty;

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    public void initExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_release;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv);
        container = findViewById(R.id.relContainer);
        refreshLayout = findViewById(R.id.swipeRefresh);
        toolbar = findViewById(R.id.toolbar);

        itemSpacing = getResources().getDimensionPixelSize(R.dimen.divider_size_16dp);
        sectionSpacing = getResources().getDimensionPixelSize(R.dimen.divider_size_20dp);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        // The container must already be bound here, as initViews does. The state view covers the
        // empty and error states for the whole list.
        stateView = StateView.attach(container);
        stateView.setActionClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new ComicAdapter(new ArrayList<>(), 2, this, this);
        recyclerView.setAdapter(adapter);

        // set divider spacing
        recyclerView.addItemDecoration(new GridSpacingDecoration(itemSpacing, sectionSpacing, true, true, new Integer[]{1479, 1480}));

        // span size of each item in the two-column grid
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        // The 2 given to the lookup should stay equal to the layout manager's span count of 2.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, 2));
        recyclerView.setLayoutManager(layoutManager);

        // set load more listener
        recyclerView.addOnScrollListener(new EndlessScrollListener(adapter, 6));

        // Pull to refresh and the retry action both restart from the first page through
        // refreshData.
        refreshLayout.setOnRefreshListener(() -> refreshData());

        // The first load starts here, once the views and adapter are in place.
        refreshData();
    }

    /**
     * Every action from the state view retries the first page. Neither action nor showId is read.
     */
    @Override
    public void onActionClick(int action, int showId) {
        // when replay action button is click
        refreshData();
    }

    @Override
    public void onComicClick(Comic comic, int position) {
        ComicUtils.openComic(this, comic);

        AnalyticsLogger.logNewReleaseEvent(this, comic.getAlias(), position);
    }

    /**
     * With items on screen the error stays inline so they remain visible. With none, the full
     * state view takes over.
     */
    @Override
    public void showError(int requestCode, int errorType, String retryMessage) {
        // check if there is older data
        if (adapter.getDataCount() > 0) {
            adapter.showError();
        } else {
            stateView.showError(errorType);
        }
    }

    /**
     * Only a fresh load hides the state view. Loading a further page leaves it as it is.
     */
    @Override
    public void showLoading(int requestCode, boolean isFreshLoad) {
        // hide state view if initial loading mode
        if (isFreshLoad) {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting before the request matters because showNewReleases treats a data count of 0 as the
     * first page.
     */
    private void refreshData() {
        adapter.reset();
        getPresenter().loadFirstPage();
        adapter.loadMore(false);

        // just stop refreshing animation
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called by the adapter for the next page. showNewReleases keeps hasMore false while data is
     * dirty, so cached items never get a network page appended to them.
     */
    @Override
    public void onLoadRequested() {
        getPresenter().loadNextPage();
    }

    /**
     * Handles cached and network pages alike. Example: the cache sends 20 synced items to an empty
     * list, so they are added, dirty becomes true and paging stops. The network then sends 20
     * items, which overwrite positions 0 to 19. Dirty clears and hasMore follows the network
     * response.
     */
    @Override
    public void showNewReleases(PagedResponse<Comic> data) {
        List<Comic> items = data.getItems();

        timber.log.Timber.d("receive %d new release comic; more = %b", items.size(), data.isMore());

        // if caches comes earlier than network, hint to update the data instead add to list
        int currentCount = adapter.getDataCount();

        // currentCount is read before anything is added, so the first-page test below sees the
        // count from before this response.
        if (dirty) {
            adapter.updateItems(0, items);
            // Dirty is cleared before the count test below. With a non-empty list that test takes
            // the else branch, so hasMore comes from this response.
            dirty = false;

            timber.log.Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d", 0, items.size(), adapter.getDataCount());
        } else {
            adapter.addItems(items);

            timber.log.Timber.d("PAGINATIONCACHE: add %d items from network", items.size());
        }

        // if current data count = 0 then check if data is dirty
        if (currentCount == 0) {
            // if isSynced = true = data is persisted and not from network
            dirty = data.isSynced();
            timber.log.Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if data is dirty", dirty);
            // if data is dirty, temporarily disable more page to prevent showing next page from network on top of from cached data
            if (dirty) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(data.isMore());
            }
        } else {
            // Later pages, and the network reply that replaces cached data, both land here.
            adapter.setHasMore(data.isMore());
            timber.log.Timber.d("PAGINATIONCACHE: next datas, should always fetch from network");
        }

        // show the empty state when there is no data
        if (adapter.getDataCount() == 0) {
            // Shown only when the adapter still holds no items after this response.
            stateView.showError(10);
        }
    }
}
