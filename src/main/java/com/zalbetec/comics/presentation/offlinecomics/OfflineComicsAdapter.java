/*
 * Binds downloaded comics into grid rows that show a cover, genres and title, and routes row
 * clicks to a Listener. ListAdapter diffs submitted lists with DIFF_CALLBACK, which keys rows by
 * alias. An edit-mode flag, set from outside, shows an overlay on each row and sends a click down
 * the listener's long-click (delete) path instead of the open path.
 */
package com.zalbetec.comics.presentation.offlinecomics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.DownloadItem;
import com.zalbetec.comics.util.glide.GlideApp;

public class OfflineComicsAdapter extends ListAdapter<DownloadItem, OfflineComicsAdapter.ViewHolder> {

    private Listener listener;
    private boolean editMode;

    /**
     * Both checks compare the alias alone. getAlias must never return null, because equals is
     * called on it, and two items with the same alias count as the same, unchanged row.
     */
    public static final DiffUtil.ItemCallback<DownloadItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DownloadItem>() {
        @Override
        public boolean areItemsTheSame(DownloadItem oldItem, DownloadItem newItem) {
            return oldItem.getAlias().equals(newItem.getAlias());
        }

        @Override
        public boolean areContentsTheSame(DownloadItem oldItem, DownloadItem newItem) {
            return oldItem.getAlias().equals(newItem.getAlias());
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public interface Listener {
        void onItemClick(DownloadItem item, int position);

        void onItemLongClick(DownloadItem item, int position);
    }

    /**
     * Every row click goes to this listener; it is stored as given.
     */
    public OfflineComicsAdapter(Listener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comic_offline, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every row is rebound so that each overlay matches the new flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so every holder is inflated from the same layout.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView genreText;
        private TextView titleText;
        private FrameLayout editOverlay;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.imgCover);
            genreText = itemView.findViewById(R.id.txtGenre);
            titleText = itemView.findViewById(R.id.txtTitle);
            editOverlay = itemView.findViewById(R.id.frmContainerEdit);
        }

        public void bind(DownloadItem item) {
            String filePath = item.getCover();
            // The file path serves both as the load source and as the cache signature, so a new
            // path for the same comic loads a fresh cover instead of a cached one.
            GlideApp.with(itemView.getContext())
                    .load(filePath)
                    .centerCrop()
                    .dontAnimate()
                    .signature(new com.bumptech.glide.signature.ObjectKey(filePath))
                    .into(coverImage);
            genreText.setText(item.getGenres());
            titleText.setText(item.getTitle());

            // The position is captured at bind time and handed to the listener as it was at that
            // moment.
            final int position = getAdapterPosition();
            itemView.setOnClickListener(v -> notifyItemClick(item, position, v));
            editOverlay.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // Replaces the listener above: in edit mode a click asks for deletion
            itemView.setOnClickListener(v -> handleClick(item, position, v));
        }

        private void notifyItemClick(DownloadItem item, int position, View v) {
            listener.onItemClick(item, position);
        }

        private void handleClick(DownloadItem item, int position, View v) {
            // The flag is read when the click happens, not when the row was bound.
            if (isEditMode()) {
                listener.onItemLongClick(item, position);
            } else {
                listener.onItemClick(item, position);
            }
        }
    }
}
