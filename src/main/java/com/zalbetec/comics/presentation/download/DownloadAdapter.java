/*
 * Backs the download grid: it holds the chapter list in an AsyncListDiffer, the chosen chapters as
 * a SparseBooleanArray keyed by chapter order, and a mode that decides how each cell shows
 * download state. New lists are diffed off the main thread and applied through
 * AdapterListUpdateCallback. A cached count of selectable chapters, those whose page count is not
 * 1, is marked dirty on each new list and recomputed only when asked for. Each cell click is
 * forwarded to the OnEpisodeClickListener with the holder's current position.
 */
package com.zalbetec.comics.presentation.download;

import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.ReadingPosition;
import com.zalbetec.comics.util.callback.OnEpisodeClickListener;
import com.zalbetec.comics.util.glide.GlideApp;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_DOWNLOADING = 1;
    public static final int VIEW_TYPE_CHAPTER = 102;

    /**
     * Items match by their state alias and count as unchanged when page and page count are equal,
     * so a change in page rebinds only that cell.
     */
    public static final DiffUtil.ItemCallback<ReadingPosition> DIFF_CALLBACK = new DiffUtil.ItemCallback<ReadingPosition>() {
        @Override
        public boolean areItemsTheSame(ReadingPosition oldItem, ReadingPosition newItem) {
            return oldItem.getState().getAlias().equals(newItem.getState().getAlias());
        }

        @Override
        public boolean areContentsTheSame(ReadingPosition oldItem, ReadingPosition newItem) {
            return oldItem.getPage() == newItem.getPage() && oldItem.getPageCount() == newItem.getPageCount();
        }
    };

    /**
     * Diff results are dispatched to this adapter's notify methods.
     */
    private final androidx.recyclerview.widget.AsyncListDiffer<ReadingPosition> differ = new androidx.recyclerview.widget.AsyncListDiffer<ReadingPosition>(
            new androidx.recyclerview.widget.AdapterListUpdateCallback(this),
            new androidx.recyclerview.widget.AsyncDifferConfig.Builder<ReadingPosition>(DIFF_CALLBACK).build());

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows, the constant the activity passes to GridSpacingDecoration.
        return VIEW_TYPE_CHAPTER;
    }

    private OnEpisodeClickListener listener;
    private int mode;

    public DownloadAdapter(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    public ChapterHolder createChapterHolder(ViewGroup parent, int position) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.item_download_chapter, parent, false);
        return new ChapterHolder(v);
    }

    public void bindChapter(ChapterHolder holder, int position) {
        holder.bind(getChapter(position));
    }

    @Override
    public int getItemCount() {
        // Reads the differ's current list, so the count changes only once a submitted list has
        // been applied.
        return differ.getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChapterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChapter((ChapterHolder) holder, position);
    }

    private boolean dirty;

    public void setChapters(List<ReadingPosition> data) {
        // Marks the selectable count stale, again once the new list is applied. It is recomputed
        // on the next getSelectedCount.
        dirty = true;
        // The flag is set again in the commit callback, so a count computed from the old list
        // between submit and commit is redone.
        differ.submitList(data, () -> dirty = true);
    }

    public void selectAll(boolean state) {
        // Selection always starts empty, so selectAll(false) leaves nothing selected.
        selectedKeys.clear();
        // revert mode to normal mode from downloading mode
        mode = MODE_NORMAL;

        if (state) {
            final int a = getItemCount();
            for (int i = 0; i < a; i++) {
                final ReadingPosition Chapter = getChapter(i);
                // only available chapter should be selected
                if (Chapter.getPageCount() != 1)
                    selectedKeys.put(Chapter.getState().getOrder(), true);
            }
        }
        // Every cell rebinds, because both the mode and the selection may have changed.
        notifyDataSetChanged();
    }

    private int selectableCount;

    /**
     * Returns how many chapters can be selected, not how many are; getSelectedKeysCount gives the
     * latter.
     */
    public int getSelectedCount() {
        recalculateSelectionCount();
        return selectableCount;
    }

    public void recalculateSelectionCount() {
        // The list is walked only after setChapters has marked it dirty; otherwise the cached
        // value stands.
        if (dirty) {
            timber.log.Timber.d("recalculate available selection count");
            selectableCount = 0;

            for (ReadingPosition position : getChapters())
                if (position.getPageCount() != 1) selectableCount++;

            dirty = false;
        }
    }

    public void setMode(int mode) {
        // An unchanged mode returns early and avoids a full rebind.
        if (mode == this.mode) return;
        this.mode = mode;
        // notify state is changed, to make sure all item is updated
        notifyDataSetChanged();
    }

    private SparseBooleanArray selectedKeys = new SparseBooleanArray();

    public SparseBooleanArray getSelectedKeys() {
        // The live array is returned, so later selection changes also show in what callers hold.
        return selectedKeys;
    }

    public void setSelectedKeys(SparseBooleanArray selectedKeys) {
        // Replaces the array without notifying; cells update on their next rebind.
        this.selectedKeys = selectedKeys;
    }

    public int getSelectedKeysCount() {
        return selectedKeys.size();
    }

    public boolean isSelected(int key) {
        // A missing key reads as false.
        return selectedKeys.get(key);
    }

    public void selectChapter(int position) {
        // Switches to normal mode without a full rebind; only this cell is refreshed.
        mode = MODE_NORMAL;
        selectedKeys.put(getChapter(position).getState().getOrder(), true);
        // rebind item at this position
        notifyItemChanged(position);
    }

    public void deselectChapter(int position) {
        mode = MODE_NORMAL;
        // remove the order and value
        selectedKeys.delete(getChapter(position).getState().getOrder());
        // rebind the item at this position
        notifyItemChanged(position);
    }

    protected ReadingPosition getChapter(int position) {
        return getChapters().get(position);
    }

    public List<ReadingPosition> getChapters() {
        return differ.getCurrentList();
    }

    public class ChapterHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView orderText;
        private ImageView stateIcon;
        private FrameLayout progressFrame;
        private ProgressBar progressBar;
        private TextView progressText;
        private String percentFormat;

        private float regularTextSize;
        private float smallTextSize;

        private View stateView;

        public ChapterHolder(View view) {
            super(view);

            coverImage = view.findViewById(R.id.img);
            orderText = view.findViewById(R.id.txvOrderNumber);
            stateView = view.findViewById(R.id.viewState);
            stateIcon = view.findViewById(R.id.imgDownloadState);
            progressFrame = view.findViewById(R.id.frmProgress);
            progressBar = view.findViewById(R.id.progressBar);
            progressText = view.findViewById(R.id.txvProgress);
            percentFormat = view.getResources().getString(R.string.label_percentage);

            // Pixel sizes, applied with COMPLEX_UNIT_PX in bind.
            regularTextSize = view.getResources().getDimensionPixelSize(R.dimen.badge_order_text_size_regular);
            smallTextSize = view.getResources().getDimensionPixelSize(R.dimen.badge_order_text_size_small);
        }

        void bind(ReadingPosition pos) {
            // Selection is looked up by chapter order rather than position.
            final boolean selected = isSelected(pos.getState().getOrder());
            stateView.setSelected(selected);

            // In downloading mode the page count picks the cell's look and page carries the
            // progress; in normal mode only a page count of 1 highlights the cell.
            if (mode == MODE_DOWNLOADING)
                switch (pos.getPageCount()) {
                    case 1:
                        // file is already completed download, highlight state view and check icon
                        stateIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
                        stateIcon.setActivated(false);
                        progressFrame.setVisibility(View.GONE);
                        stateView.setActivated(true);
                        break;
                    case 2:
                        // this item is currently downloading, hide state icon, highlight & show progress view
                        stateView.setActivated(true);
                        stateIcon.setVisibility(View.GONE);
                        progressFrame.setVisibility(View.VISIBLE);
                        // e.g. page 40 sets the bar to 40 and passes "40" to the percentage
                        // format.
                        progressText.setText(String.format(percentFormat, String.valueOf(pos.getPage())));
                        progressBar.setProgress(pos.getPage());
                        break;
                    case 3:
                        // item is waiting in the queue, enable indicator and show the state icon
                        progressFrame.setVisibility(View.GONE);
                        stateView.setActivated(true);
                        stateIcon.setVisibility(View.VISIBLE);
                        stateIcon.setActivated(true);
                        break;
                    default:
                        // download is started, but current item is not queued yet
                        // no processing needed
                        stateIcon.setVisibility(View.GONE);
                        progressFrame.setVisibility(View.GONE);
                        stateView.setActivated(pos.getPageCount() == 1);
                        break;
                }
            else {
                stateIcon.setVisibility(View.GONE);
                progressFrame.setVisibility(View.GONE);
                stateView.setActivated(pos.getPageCount() == 1);
            }

            // load the chapter thumbnail
            final String url = pos.getState().getImage().getCover();

            // The url itself is used as the cache signature, and centerCrop fills the cover cell.
            GlideApp.with(itemView.getContext())
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .signature(new com.bumptech.glide.signature.ObjectKey(url))
                    .into(coverImage);

            final String order = String.valueOf(pos.getState().getOrder());

            // Orders of three or more digits, e.g. 100, use the smaller text size.
            if (order.length() > 2) {
                orderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                orderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, regularTextSize);
            }
            orderText.setText(order);

            // The click listener is reattached on every bind with the item now shown.
            itemView.setOnClickListener(view -> onItemClick(pos, view));
        }

        private void onItemClick(ReadingPosition pos, View view) {
            // getAdapterPosition is read at click time, so it reflects moves made since the bind.
            listener.onEpisodeClick(pos, getAdapterPosition());
        }
    }
}
