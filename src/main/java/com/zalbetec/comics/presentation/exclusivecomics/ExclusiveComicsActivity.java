/*
 * Shows exclusive comics in a two-column grid with swipe-to-refresh and endless paging, and only
 * when the tracker language is "id". initSavedState wires the views and starts the first load
 * through refreshData. The presenter then sends pages to showComics and failures to showError, and
 * the adapter asks for further pages through onLoadRequested. A first page marked as synced is
 * shown at once with paging held off, and the next response overwrites it in place.
 */
package com.zalbetec.comics.presentation.exclusivecomics;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.comics.util.ui.ComicListAdapter;
import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.commons.recyclerview.EndlessScrollListener;
import com.zalbetec.commons.recyclerview.GridSpacingDecoration;
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.zalbetec.commons.stateview.StateView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity untuk menampilkan komik-komik eksklusif
 */

public class ExclusiveComicsActivity extends BaseMvpActivity<ExclusiveComicsContract
        .ExclusiveComicsPresenterContract> implements ExclusiveComicsContract.ExclusiveComicsView,
        OnComicClickListener, LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout container;
    private SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;

    private ComicListAdapter adapter;
    private StateView stateView;

    private int dividerSpace16;
    private int dividerSpace20;
    /**
     * True after a first page that reported isSynced; the next showComics replaces those items
     * instead of appending them, then clears the flag.
     */
    private boolean dataDirty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive_comics;
    }

    @Override
    protected void initExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv);
        container = findViewById(R.id.relContainer);
        refreshLayout = findViewById(R.id.swipeRefresh);
        toolbar = findViewById(R.id.toolbar);

        // initSavedState reads these pixel sizes for the grid spacing, so they must be set before
        // it runs.
        dividerSpace16 = getResources().getDimensionPixelSize(R.dimen.divider_size_16dp);
        dividerSpace20 = getResources().getDimensionPixelSize(R.dimen.divider_size_20dp);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        stateView = StateView.attach(container);
        stateView.setActionClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // hanya support id
        if (!"id".equals(getTracker().getLanguage())) {
            // Any other language shows error type 15 through the default branch of showError and
            // returns before the adapter is created, so adapter stays null and no load starts.
            showError(1, 15, "");
            return;
        }

        adapter = new ComicListAdapter(new ArrayList<>(), 2, this,
                this, true);

        recyclerView.setAdapter(adapter);

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(dividerSpace16,
                dividerSpace20, true, true, new Integer[]{1479, 1480, 0});
        itemDecoration.setHeaderCount(1);

        recyclerView.addItemDecoration(itemDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager
                .VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, 2));
        recyclerView.setLayoutManager(gridLayoutManager);

        // Attached last, after the adapter and layout manager it depends on are in place.
        recyclerView.addOnScrollListener(new EndlessScrollListener(adapter, 6));

        refreshLayout.setOnRefreshListener(this::refreshData);

        refreshData();

    }

    @Override
    public void showLoading(int actionId, boolean enable) {

    }

    @Override
    public void showError(int actionId, int errorType, String errorMessage) {
        // With action 101, a list that already holds items shows the adapter's inline error so the
        // loaded comics stay visible; an empty list, or any other action, gets the full StateView
        // error.
        switch (actionId) {
            case 101:
                if (adapter.getDataCount() > 0) {
                    adapter.showError();
                } else {
                    stateView.showError(errorType);
                }
                break;

            default:
                stateView.showError(errorType);
                break;
        }

    }

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    public void onActionClick(int actionId, int errorType) {
        // adapter is null only when the language check ended setup early, so a retry does nothing
        // in that case.
        if (adapter == null) {
            return;
        }
        refreshData();
    }

    @Override
    public void onComicClick(Comic comic, int position) {
        ComicUtils.openComic(this, comic);
    }

    @Override
    public void onLoadRequested() {
        // The next page comes back through showComics, where it is appended because the list is no
        // longer empty.
        getPresenter().loadNextPage();
    }

    private void refreshData() {
        // Clearing first brings getDataCount() to zero, so the first page's showComics takes the
        // branch that decides dataDirty.
        adapter.reset();
        getPresenter().loadFirstPage();
        adapter.loadMore(false);

        // The swipe spinner stops right away; it does not wait for the page to arrive.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void showComics(PagedResponse<Comic> comicList) {

        List<Comic> comics = comicList.getItems();

        timber.log.Timber.d("receive %d premium comic; more = %b", comics.size(), comicList.isMore());

        // Read before items are added, so zero means this response is the first page after a
        // reset.
        int currentSize = adapter.getDataCount();

        if (dataDirty) {

            // Overwrites the earlier first-page items, starting just past the header rows, instead
            // of adding them a second time.
            adapter.updateItems(adapter.getHeaderCount(), comics);
            dataDirty = false;

            timber.log.Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d",
                    0, comics.size(), adapter.getDataCount());

        } else {

            adapter.addItems(comics);

            timber.log.Timber.d("PAGINATIONCACHE: add %d items from network", comics.size());
        }

        if (currentSize == 0 /* first page / to handle data check to check dirty or not */) {
            // Example: a first response with isSynced true and 10 items is added, dataDirty
            // becomes true and paging is off; the next response replaces those 10 and, since the
            // size is now 10, restores hasMore from isMore.
            dataDirty = comicList.isSynced();

            timber.log.Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if " +
                    "data is dirty", dataDirty);

            if (dataDirty) {
                adapter.setHasMore(false);
            } else {
                adapter.setHasMore(comicList.isMore());
            }

        } else {
            adapter.setHasMore(comicList.isMore());

            timber.log.Timber.d("PAGINATIONCACHE: next datas, should always fetch from network");

        }

        // A list still empty after this response, for example an empty first page, gets error type
        // 10 over it.
        if (adapter.getDataCount() == 0) {
            stateView.showError(10);
        }

    }
}
