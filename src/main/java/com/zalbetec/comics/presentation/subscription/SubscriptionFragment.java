/*
 * Shows the signed-in user's subscribed comics in a two-column grid that pages in more as the user
 * scrolls. reloadData is the entry point: it runs on resume while visible, when the fragment is
 * shown again, on swipe-to-refresh and on most StateView actions. It either starts a fresh load
 * or, when the tracker reports no login, shows StateView error 3. The presenter answers through
 * onSubscriptionsLoaded and showError, and later pages are requested through onLoadRequested. The
 * dataDirty flag carries state between results so a first page flagged isSynced is later
 * overwritten instead of appended to.
 */
package com.zalbetec.comics.presentation.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.MainContract;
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

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragment extends BaseMvpFragment<SubscriptionContract.Presenter>

        implements MainActivity.Refreshable, SubscriptionContract.View,
        OnComicClickListener, LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ComicAdapter adapter;
    private int dividerSize20dp, dividerSize16dp;
    private StateView stateView;
    private RelativeLayout container;
    /**
     * Set when the first result after a reset reports isSynced; the next result then replaces
     * items from position 0 instead of appending, and the flag is cleared.
     */
    private boolean dataDirty;

    public SubscriptionFragment() {
        // Required empty public constructor
    }

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Override
    public void showError(int error, int type, String msg) {
        // With items already shown the error goes to the adapter so the list stays visible; only
        // an empty list gets the full StateView error of the given type.
        if (adapter.getDataCount() > 0) {
            adapter.showError();
        } else
            stateView.showError(type);
    }

    @Override
    public void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void initSavedState(Bundle savedState) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe, container, false);
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        container = view.findViewById(R.id.relContainer);

        // setupViews builds the grid spacing from these two sizes, so they must be read before it
        // runs.
        dividerSize16dp = getResources().getDimensionPixelSize(R.dimen.divider_size_16dp);
        dividerSize20dp = getResources().getDimensionPixelSize(R.dimen.divider_size_20dp);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {

        stateView = StateView.attach(container);
        stateView.setActionClickListener(this);

        adapter = new ComicAdapter(new ArrayList<>(), 2,
                this, this);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(adapter, 6));

        int columnCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount,
                GridLayoutManager.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, columnCount));
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingDecoration(dividerSize16dp, dividerSize20dp,
                true, true, new Integer[]{1479, 1480}));

        // Swipe-to-refresh takes the same path as a retry, including the login check.
        refreshLayout.setOnRefreshListener(this::reloadData);
    }

    @Override
    public void showLoading(int errorType, boolean result) {

    }

    @Override
    public void onActionClick(int actionType, int viewType) {
        // View type 3 matches the not-logged-in error from reloadData and opens LoginActivity; 6
        // matches the empty-list error from onSubscriptionsLoaded and needs the host activity to
        // implement MainContract.View2, or the cast throws.
        switch (viewType) {
            case 3:
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case 6:
                ((MainContract.View2) getActivity()).showPopupCount(R.id.ic_allComics);
                break;
            default:
                reloadData();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean userVisible) {
        super.onHiddenChanged(userVisible);
        // The argument is Fragment's hidden flag, so the reload runs when the fragment becomes
        // shown, not when it is hidden.
        if (!userVisible) {
            reloadData();
        }
    }

    @Override
    public void onSubscriptionsLoaded(PagedResponse<Comic> data) {

        final List<Comic> comics = data.getItems();
        timber.log.Timber.d("receive %d subscribed comics; more = %b", comics.size(), data.isMore());

        // Taken before adding so the branch below can tell the first result after a reset (count
        // 0) from later pages.
        int prevDataCount = adapter.getDataCount();

        if (dataDirty) {
            int start = 0;
            adapter.updateItems(start, comics);
            dataDirty = false;
            timber.log.Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d",
                    start, comics.size(), adapter.getDataCount());
        }else {
            adapter.addItems(comics);
            timber.log.Timber.d("PAGINATIONCACHE: add %d items from network", comics.size());
        }

        // Example: after a reset the first result has 10 items with isSynced true, so they are
        // added, dataDirty becomes true and paging stops; the next result with 12 items replaces
        // from position 0, clears the flag, and since the count was 10 it sets hasMore from
        // isMore.
        if (prevDataCount == 0) {
            dataDirty = data.isSynced();
            timber.log.Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if data is dirty", dataDirty);
            if (dataDirty){
                // temporarily disable next page if data is dirty
                adapter.setHasMore(false);
            }else {
                adapter.setHasMore(data.isMore());
            }
        } else {
            // should always fetch from network
            adapter.setHasMore(data.isMore());
            timber.log.Timber.d("PAGINATIONCACHE: next datas, should always fetch from network");
        }

        // when there are no items, show empty state
        if (adapter.getDataCount() == 0)
            stateView.showError(6);
        else
            stateView.setVisibility(View.GONE);
    }

    @Override
    public void onComicClick(Comic comic, int position) {
        // The comic opens even when getContext() is null. Only the analytics event is skipped then.
        ComicUtils.openComic(getActivity(), comic);

        if (getContext() != null)
            AnalyticsLogger.logOpenSubscribedEvent(getContext(), comic.getAlias(), comic.getStatus());
    }

    private void loadFresh() {
        timber.log.Timber.d("loadFreshData");
        timber.log.Timber.d("prev data count: %d", adapter.getDataCount());
        stateView.setVisibility(View.GONE);
        // The adapter is reset before the presenter refresh starts, which is what lets
        // onSubscriptionsLoaded see a count of 0 for the first result.
        adapter.reset();
        getPresenter().refresh();
        timber.log.Timber.d("reset data count: %d", adapter.getDataCount());
        adapter.loadMore(false);

        // The swipe spinner stops as soon as the request starts rather than when data arrives.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadRequested() {
        // Pages after the first go through the presenter's loadMore; their results reach
        // onSubscriptionsLoaded with a nonzero previous count.
        this.getPresenter().loadMore();
    }

    @Override
    public void refresh() {
        // Only scrolls back to the top; unlike reloadData it fetches nothing.
        recyclerView.smoothScrollToPosition(0);
    }

    public void reloadData() {
        if (getTracker().isLoggedIn()) {
            loadFresh();
        } else {
            stateView.showError(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden instances skip the reload here and load through onHiddenChanged once shown.
        if (!isHidden()) {
            reloadData();
        }
    }
}
