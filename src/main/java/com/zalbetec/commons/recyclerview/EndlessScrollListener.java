/*
 * Watches scrolling and asks a LoadMoreAdapter for the next page once the first visible position
 * comes within visibleThreshold rows of the end. Each scroll reads counts and positions, then
 * posts the decision to the view's message queue. loading and previousTotal remember the item
 * count at the last request, so another request is made only after that count grows or the adapter
 * reports it has finished loading.
 */
package com.zalbetec.commons.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Item count recorded at the last request or answer; resetState puts it back to 0.
     */
    private int previousTotal = 0;
    private int visibleThreshold;
    private boolean loading = false;
    private LoadMoreAdapter adapter;

    public EndlessScrollListener(LoadMoreAdapter adapter, int visibleThreshold) {
        this.adapter = adapter;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(final RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        // Counts attached child views, so footer and placeholder rows on screen are included.
        int visibleItemCount = rv.getChildCount();

        checkLayoutManager(rv.getLayoutManager());
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // NO_POSITION (-1) when nothing is laid out, such as with an empty adapter, so no load is
        // requested.
        if (firstVisibleItem < 0) return;

        // Deferred because loadMore sends adapter notifications, and RecyclerView rejects those
        // while it is scrolling or computing a layout; the posted check uses the values captured
        // here.
        rv.post(() -> checkLoadMore(totalItemCount, visibleItemCount, firstVisibleItem));
    }

    private void checkLoadMore(final int totalItemCount, final int visibleItemCount,
                               final int firstVisibleItem) {
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            } else {
                onReachedEnd();
            }
        }
        // E.g. 50 rows, 10 visible, first at 37, threshold 5: 40 <= 42, so a load is requested;
        // the adapter itself ignores it while LOADING or when hasMore is false.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            previousTotal = totalItemCount;
            loading = true;
            notifyLoadMore();
        }
    }

    private void checkLayoutManager(
            RecyclerView.LayoutManager layoutManager) throws IllegalArgumentException {
        if (layoutManager == null ||
            (!(layoutManager instanceof LinearLayoutManager))) {
            String errorMessage = "LayoutManager must be of type GridLayoutManager or LinearLayoutManager.";
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public void notifyLoadMore() {
        Timber.d("scrolled to bottom");
        adapter.loadMore(false);
    }

    /**
     * Reached when a request is pending but the count has not grown; once the adapter is back in
     * FINISH_LOADING, clearing the state lets the next scroll request again.
     */
    public void onReachedEnd() {
        Timber.d("reached end of data");
        if (adapter.isLoadFinished()) {
            resetState();
        }
    }

    public void resetState() {
        previousTotal = 0;
        loading = false;
    }
}
