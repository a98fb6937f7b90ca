/*
 * Base adapter that shows a list, optional leading header rows and a trailing area whose shape
 * follows loadState: nothing after a finished load, pageSize placeholder rows (or one footer row
 * without a page size) while loading, and one LoadMoreLayout footer otherwise. loadMore switches
 * to LOADING, notifies the rows it adds and calls LoadRequestListener; the caller answers with
 * addItems, which turns placeholders into data through finishLoading, or with showError.
 * getItemCount and getItemViewType both read loadState, so each change to it is paired with notify
 * calls for the trailing rows.
 */
package com.zalbetec.commons.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import timber.log.Timber;

/**
 * Extends this class for LoadMore feature
 */

abstract public class LoadMoreAdapter<DVH extends RecyclerView.ViewHolder, T> extends

    RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the single footer row that hosts LoadMoreLayout.
     */
    private static final int ITEM_COUNT_TYPE = 1478;
    protected static final int ITEM_DATA_TYPE = 1479;
    private static final int ITEM_PLACE_HOLDER_TYPE = 1480;

    // Load states, also used by LoadMoreLayout to pick the visible view
    static final class LoadState {
        static final int FINISH_LOADING = 20;
        static final int LOADING = 21;
        static final int FINISH_LOADING_FULL_DATA = 22;
        static final int ERROR = 23;
    }

    private List<T> items;
    private boolean hasMore = true;
    private LoadRequestListener loadRequestListener;
    /**
     * Starts at 0, which matches no LoadState, so an untouched adapter counts one footer row and
     * loadMore treats that row as already present.
     */
    private int loadState;

    private int cachedItemCount;
    /**
     * Number of placeholder rows shown while loading; 0 or less means one footer row is used
     * instead.
     */
    private int pageSize;
    private PlaceholderCreator placeholderCreator;

    public LoadMoreAdapter(List<T> items, int pageSize, LoadRequestListener loadRequestListener) {
        this.items = items;
        this.loadRequestListener = loadRequestListener;
        this.pageSize = pageSize;
    }

    public interface LoadRequestListener {

        void onLoadRequested();
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private boolean hasPageSize() {
        return pageSize > 0;
    }

    protected void setPlaceholderCreator(PlaceholderCreator placeholderCreator) {
        this.placeholderCreator = placeholderCreator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        switch (viewType) {
            case ITEM_COUNT_TYPE:
                LoadMoreLayout loadMoreLayout = createLoadMoreLayout(parent);
                // Clicks on the error or lazy action view restart loading.
                loadMoreLayout.setListener(this::onRetry);
                return new LoadMoreViewHolder(loadMoreLayout);
            case ITEM_PLACE_HOLDER_TYPE:
                // Placeholder rows are only created when pageSize is positive, and then a creator
                // must have been set.
                if (placeholderCreator == null) throw new UnsupportedOperationException("Adapter need to have a PlaceholderCreator");
                View placeHolder = placeholderCreator.createPlaceholder(parent);
                return new PlaceholderViewHolder(placeHolder);
            case ITEM_DATA_TYPE:
            default:
                return createItemViewHolder(parent, viewType);
        }
    }

    private void onRetry() {
        // showError cleared hasMore and loadMore returns early without it, so it is restored
        // first.
        hasMore = true;
        loadMore(true);
    }

    protected LoadMoreLayout createLoadMoreLayout(ViewGroup parent) {
        return new LoadMoreLayout(parent.getContext()).setup();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // Header positions also report ITEM_DATA_TYPE, so bindItem receives raw adapter positions
        // and getItem subtracts the header count.
        switch (getItemViewType(position)) {
            case ITEM_COUNT_TYPE:
                ((LoadMoreViewHolder) holder).bind();
                break;
            case ITEM_DATA_TYPE:
                bindItem((DVH) holder, position);
                break;
            case ITEM_PLACE_HOLDER_TYPE:
                ((PlaceholderViewHolder) holder).bind();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows past headers and data form the trailing area: with pageSize 10 and 20 data rows
        // while LOADING, positions 20 to 29 are placeholders.
        if (position >= (getDataCount() + getHeaderCount())) {
            if (hasPageSize() && loadState == LoadState.LOADING)
                return ITEM_PLACE_HOLDER_TYPE;
            else
                return ITEM_COUNT_TYPE;
        }
        return ITEM_DATA_TYPE;
    }

    @Override
    public int getItemCount() {
        updateCachedItemCount();
        return cachedItemCount;
    }

    private void updateCachedItemCount() {
        // E.g. no headers and 20 items: LOADING gives 30 with pageSize 10 or 21 without,
        // FINISH_LOADING gives 20, and ERROR or the initial state give 21 for the footer.
        cachedItemCount = getDataCount() + getHeaderCount();

        switch (loadState) {
            case LoadState.LOADING: {
                if (hasPageSize()) cachedItemCount += pageSize;
                else cachedItemCount++;
            } break;
            case LoadState.FINISH_LOADING:
                break;
            default:
                cachedItemCount++;
        }
    }

    protected abstract DVH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(DVH holder, int position);

    protected abstract int getHeaderCount();

    /*
     * Data management
     */

    /**
     * No header or footer are included in this count
     */
    public final int getDataCount() {
        return items.size();
    }

    public T getItem(int position) {
        // Header positions and positions past the data, such as the footer, give null.
        int index = position - getHeaderCount();
        if (index < 0 || index >= getDataCount()) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Insert items at the end of the list
     * @param items need inserted items at the end of this list
     */
    final public void addItems(List<T> items) {
        Timber.d("adding %d items", items.size());
        // First position after the old data, taken before the list grows; the new rows start here.
        int index = getDataCount() + getHeaderCount();
        this.items.addAll(items);
        int itemSize = items.size();
        // Turns trailing rows already counted into data and returns how many of the new items that
        // covered.
        int bulkItemChanged = finishLoading(index, itemSize);

        // Example with pageSize 10 and 15 items: finishLoading covers 10, and the other 5 go to c
        // at index + 10. With only 4 items finishLoading returns 4, this gives 0 and nothing
        // more is called.
        int itemCount = itemSize - bulkItemChanged;
        if (itemCount > 0) {
            index += bulkItemChanged;
            notifyItemRangeInserted(index, itemCount);
        }
    }

    /**
     * Add item to a position
     *
     * @param position at which the item is need to inserted
     * @param item    need to added
     */
    final public void addItemAt(int position, T item) {
        // position is an adapter position and the list index drops the headers; an index outside 0
        // to the data size makes List.add throw IndexOutOfBoundsException.
        int index = position - getHeaderCount();
        Timber.d("adding new item at %d", index);
        items.add(index, item);
        notifyItemInserted(position);
    }

    final public void reset() {
        // FINISH_LOADING removes the trailing row from the count and hasMore allows the next
        // loadMore; clearItems then refreshes the whole list at once.
        loadState = LoadState.FINISH_LOADING;
        hasMore = true;
        clearItems();
    }

    final public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Updates item at position
     *
     * @param position of item need to updated
     * @param item     new item data
     */
    public void updateItem(int position, T item) {
        // Out-of-range positions, header positions included, are logged and ignored.
        int index = position - getHeaderCount();
        if (index < 0 || index >= getDataCount()) {
            Timber.e("updateItem: invalid index");
            return;
        }

        Timber.d("updating item at %d", index);
        items.set(index, item);
        notifyItemChanged(position);

    }

    /**
     * Updates items starting from a position to next few positions
     *
     * @param position of item need to updated
     * @param items     new items data
     */
    public void updateItems(int position, List<T> items) {
        int index = position - getHeaderCount();
        // Indexes below the current data size are overwritten and the rest appended: with 5 items,
        // no headers, position 3 and 4 new items, indexes 3 and 4 change and two items are added
        // at 5 and 6.
        int endIndex = items.size() + index;

        int j = 0;
        int dataCount = getDataCount();
        for (int i = index; i < endIndex; i++ ) {
            T item = items.get(j++);
            if (i < dataCount) {
                Timber.d("update data on %d", i);
                this.items.set(i, item);
            } else {
                Timber.d("add data on %d", i);
                this.items.add(item);
            }
        }

        // Same example: min(7, 5) - 3 = 2 changed and 4 - 2 = 2 inserted after the old data; max
        // keeps the change count at 0 when the index starts past the data.
        int changedCount = Math.max(0, Math.min(endIndex, dataCount) - index);
        if (changedCount > 0) notifyItemRangeChanged(position, changedCount);
        int addedCount = items.size() - changedCount;
        if (addedCount > 0) notifyItemRangeInserted(dataCount + getHeaderCount(), addedCount);
    }

    /**
     * Remove item at position
     *
     * @param position of item need to updated
     */
    public void removeItem(int position) {
        // Out-of-range positions, header positions included, are logged and ignored.
        int index = position - getHeaderCount();
        if (index < 0 || index >= getDataCount()) {
            Timber.e("updateItem: invalid index");
            return;
        }

        Timber.d("updating item at %d", index);
        items.remove(index);
        notifyItemRemoved(position);
    }

    public void removeItems(int position, int count) {
        int index = position - getHeaderCount();

        int removed = 0;
        // each removal shifts the following items down to the same index
        for (int i = 0; i < count; i++) {
            // E.g. 4 items, position 2, count 3: two removals shrink the list to 2, then index 2
            // is out of range, so 2 rows are reported removed.
            if (index < 0 || index >= getDataCount()) {
                Timber.e("updateItem: invalid index");
                continue;
            }

            Timber.d("updating item at %d", index);
            items.remove(index);
            removed++;
        }
        notifyItemRangeRemoved(position, removed);
    }

    public boolean isLoadFinished() {
        // True only after a completed load or reset; EndlessScrollListener uses it to re-arm its
        // trigger.
        return loadState == LoadState.FINISH_LOADING;
    }

    /*
     * Load progress control
     */

    /**
     * Prepare to load data
     */
    final public void loadMore(boolean fromRetry) {
        // Stops repeated scroll checks from stacking requests; a request after an error also stops
        // here because showError clears hasMore.
        if (loadState == LoadState.LOADING || !hasMore()) {
            Timber.e(hasMore()? "Still loading more data" : "No more data to load");
            return;
        }

        // The error footer and the initial state already count one footer row.
        boolean hadFooterRow = loadState != LoadState.FINISH_LOADING;
        // Set before any notify call, so getItemCount already includes the new trailing rows when
        // RecyclerView asks.
        loadState = LoadState.LOADING;

        int index = getDataCount() + getHeaderCount();
        Timber.d("prepareToLoadMoreData: fromRetry= %b ; lastIndex = %d", fromRetry, index);

        // A retry comes from the error footer, and the initial state also has a footer row, so an
        // existing row uses different calls than a first request.
        if (hadFooterRow) {
            // E.g. pageSize 10 after an error at index 20: row 20 turns from footer into a
            // placeholder and rows 21 to 29 are inserted.
            notifyItemChanged(index);
            if (hasPageSize() && pageSize > 1) notifyItemRangeInserted(index + 1, pageSize - 1);
        } else {
            // After a finished load there is no trailing row, so all placeholders, or the one
            // footer, are inserted.
            if (hasPageSize()) notifyItemRangeInserted(index, this.pageSize);
            else notifyItemInserted(index);
        }

        // Called after the notify calls, so a listener that answers at once with addItems or
        // showError finds the LOADING rows already counted.
        loadRequestListener.onLoadRequested();
    }

    /**
     * Show error at the end of list
     */
    final public void showError() {
        if (loadState == LoadState.ERROR) {
            Timber.e("errorLoadingData: already showing error view");
            return;
        }

        int previousState = loadState;
        loadState = LoadState.ERROR;
        // Blocks further loadMore calls until a retry click restores hasMore.
        hasMore = false;

        int index = getDataCount() + getHeaderCount();

        // From FINISH_LOADING no trailing row exists, so the error footer is added; otherwise the
        // first trailing row becomes the error and, after 10 placeholders, rows index+1 to index+9
        // are removed.
        if (previousState == LoadState.FINISH_LOADING) {
            notifyItemInserted(index);
        } else {
            notifyItemChanged(index);
            if (previousState == LoadState.LOADING && hasPageSize()) {
                int itemLeft = pageSize - 1;
                if (itemLeft > 0) notifyItemRangeRemoved(index + 1, itemLeft);
            }
        }
        Timber.d("error loading data at %d", index);
    }

    /**
     * Finish loading data
     */
    private int finishLoading(int position, int itemCount) {
        // Returns 0 outside LOADING, so addItems then inserts every new item itself.
        if (loadState != LoadState.LOADING) {
            Timber.e("First load or abnormal event");
            return 0;
        }

        loadState = LoadState.FINISH_LOADING;

        Timber.d("finish loading data at %d", position);
        if (hasPageSize()) {
            // The first min(pageSize, itemCount) new items reuse placeholder positions and unused
            // placeholders are removed: pageSize 10 with 4 items changes 4, removes 6 and returns
            // 4.
            if (this.pageSize <= itemCount) {
                notifyItemRangeChanged(position, this.pageSize);
                return this.pageSize;
            } else {
                notifyItemRangeChanged(position, itemCount);
                notifyItemRangeRemoved(position + itemCount, this.pageSize - itemCount);
                return itemCount;
            }
        } else {
            // Without a page size the single footer row becomes the first new item, or is removed
            // when the page is empty.
            if (itemCount > 0) {
                notifyItemChanged(position);
                return 1;
            } else {
                notifyItemRemoved(position);
                return 0;
            }
        }
    }

    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            // Shows the current loadState at once; onBindViewHolder calls bind again when the
            // holder is reused.
            bind();
        }

        void bind() {
            ((LoadMoreLayout) itemView).showState(loadState);
        }
    }

    protected class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {

        }
    }

    // You can provide your own place holder
    public interface PlaceholderCreator {
        /**
         * Builds the view for each placeholder row; needed whenever pageSize is positive, since
         * onCreateViewHolder throws without a creator.
         */
        View createPlaceholder(ViewGroup parent);
    }
}
