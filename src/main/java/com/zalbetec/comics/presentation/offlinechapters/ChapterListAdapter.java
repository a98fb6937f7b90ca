/*
 * Shows a header row followed by one row per downloaded chapter, and tracks which chapters are
 * selected while edit mode is on. Chapter lists are diffed by an AsyncListDiffer, and the header
 * permanently takes adapter position 0, so chapter rows sit one position later than their list
 * index. Taps are routed by mode: in edit mode they flip the selection, otherwise they go to the
 * ChapterListener. Each mode or selection change is also reported back to the listener.
 */
package com.zalbetec.comics.presentation.offlinechapters;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.ReaderSession;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.commons.recyclerview.AdapterOffsetCallback;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows count as the same chapter when their aliases match, and they are rebound only when the
     * read status differs, so a change to any other field alone does not redraw the row.
     */
    public static final DiffUtil.ItemCallback<ReaderSession> DIFF_CALLBACK = new DiffUtil.ItemCallback<ReaderSession>() {

        @Override
        public boolean areItemsTheSame(ReaderSession oldItem, ReaderSession newItem) {
            return oldItem.getPosition().getAlias().equals(newItem.getPosition().getAlias());
        }

        @Override
        public boolean areContentsTheSame(ReaderSession oldItem, ReaderSession newItem) {
            return oldItem.getCounts().getReadStatus() == newItem.getCounts().getReadStatus();
        }
    };

    public interface ChapterListener {

        void onReadOnlineClicked();

        void onChapterClicked(ReaderSession chapter, int position);

        void onEditModeChanged(boolean editMode);

        void onSelectionCountChanged(int selectionCount);
    }

    /**
     * The update callback is given an offset of 1, which matches the header at position 0, so diff
     * results land on the chapter rows rather than on the header.
     */
    private final AsyncListDiffer<ReaderSession> differ = new AsyncListDiffer<>(
            new AdapterOffsetCallback(this, 1),
            new AsyncDifferConfig.Builder<>(DIFF_CALLBACK).build());

    private ChapterListener listener;

    private String comicTitle;
    private String comicAuthor;

    /**
     * Keyed by chapter order, not adapter position, so a selection stays with its chapter if rows
     * shift. Unselected chapters are deleted rather than stored as false, so size() equals the
     * number of selected chapters.
     */
    private SparseBooleanArray selectedPositions;
    private boolean isEditMode;

    public ChapterListAdapter(String comicTitle, String comicAuthor, ChapterListener listener) {
        this.listener = listener;
        this.comicTitle = comicTitle;
        this.comicAuthor = comicAuthor;

        selectedPositions = new SparseBooleanArray();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView;
        private TextView episodeView;
        private TextView titleView;
        private View readIndicator;
        private View selectionIndicator;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imgThumb);
            episodeView = itemView.findViewById(R.id.txvEpisode);
            titleView = itemView.findViewById(R.id.txvTitle);
            readIndicator = itemView.findViewById(R.id.viewRead);
            selectionIndicator = itemView.findViewById(R.id.viewSelection);
        }

        public void bind(ReaderSession chapter) {
            final String imageUrl = chapter.getUrl();
            ChapterDownload position = chapter.getPosition();

            int actualOrder = position.getOrder();
            // The lookup uses the chapter's order because that is the key toggleSelection writes.
            boolean isSelected = isSelected(actualOrder);

            // Chapter image
            GlideApp.with(itemView.getContext())
                    .load(imageUrl)
                    .centerCrop()
                    .dontAnimate()
                    .signature(new ObjectKey(imageUrl))
                    .into(thumbView);

            // Selection indicator
            if (isEditMode()) {
                // In edit mode only the selection indicator is shown, so the read marker is hidden
                // even for chapters that have been read.
                readIndicator.setVisibility(View.GONE);
                selectionIndicator.setVisibility(View.VISIBLE);

                selectionIndicator.setSelected(isSelected);
            } else {
                selectionIndicator.setVisibility(View.GONE);
                // Only a read status of exactly 1 shows the read marker; any other value hides it.
                readIndicator.setVisibility(chapter.getCounts().getReadStatus() == 1 ? View.VISIBLE : View.GONE);
            }

            episodeView.setText(position.getEpisode());
            titleView.setText(position.getName());

            // The listener is re-attached on every bind, so it always refers to the chapter bound
            // last. The position is read when the row is tapped.
            itemView.setOnClickListener(view -> onItemClicked(position, getAdapterPosition(), chapter, view));
        }

        private void onItemClicked(ChapterDownload position, int adapterPosition, ReaderSession chapter, View v) {
            // Reads the mode at tap time, so a row bound before edit mode was switched on still
            // toggles its selection correctly.
            if (isEditMode()) {
                toggleSelection(position.getOrder(), adapterPosition);
            } else {
                listener.onChapterClicked(chapter, adapterPosition);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView authorView;
        private TextView readOnlineView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txvTitle);
            authorView = itemView.findViewById(R.id.txvAuthorName);
            readOnlineView = itemView.findViewById(R.id.txvReadOnline);
        }

        public void bind() {
            titleView.setText(comicTitle);
            authorView.setText(comicAuthor);

            // The read-online action is disabled in edit mode; setEditMode rebinds every row, so
            // this updates as the mode changes.
            readOnlineView.setEnabled(!isEditMode);
            readOnlineView.setOnClickListener(this::onReadOnlineClicked);
        }

        private void onReadOnlineClicked(View view) {
            listener.onReadOnlineClicked();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the header and type 1 a chapter row, matching getItemViewType.
        switch (viewType) {
            case 0:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_chapter_offline, parent, false);
                return new HeaderViewHolder(header);
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_offline, parent, false);
                return new ChapterViewHolder(view);
            }
        }
        // getItemViewType only yields 0 or 1, so this is reached only for some other view type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0: {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.bind();
                break;
            }
            case 1: {
                ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
                chapterHolder.bind(getChapter(position));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty chapter list still gives a count of 1.
        return differ.getCurrentList().size() + 1;
    }

    public void submitChapters(List<ReaderSession> chapterList) {
        // The differ compares the lists off the main thread, so getChapters and getItemCount
        // change only once it applies the new list.
        differ.submitList(chapterList);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    protected ReaderSession getChapter(int position) {
        // Converts an adapter position to a list index by subtracting the header; for example,
        // position 1 maps to index 0, the first chapter.
        return getChapters().get(position - 1);
    }

    public List<ReaderSession> getChapters() {
        return differ.getCurrentList();
    }


    /*
     *
     * Selections
     *
     */

    public SparseBooleanArray getSelectedPositions() {
        return selectedPositions;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Entering or leaving edit mode always clears the selection and rebinds every row. It then
     * reports the new mode and a count of 0 to the listener.
     */
    public void setEditMode(boolean selectMode) {
        isEditMode = selectMode;
        selectedPositions.clear();
        notifyDataSetChanged();
        listener.onEditModeChanged(selectMode);
        listener.onSelectionCountChanged(selectedPositions.size());
    }

    private boolean isSelected(int order) {
        return selectedPositions.get(order);
    }

    /**
     * Flips one chapter's entry, reports the new count, and rebinds only the tapped row so its
     * indicator updates.
     */
    private void toggleSelection(int order, int position) {
        if (isSelected(order)) {
            selectedPositions.delete(order);
        } else {
            selectedPositions.put(order, true);
        }
        listener.onSelectionCountChanged(selectedPositions.size());
        notifyItemChanged(position);
    }

}
