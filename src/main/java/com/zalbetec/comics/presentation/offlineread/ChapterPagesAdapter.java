/*
 * Shows a chapter's downloaded pages as a vertical list with a spacer row at each end. Position 0
 * is a header spacer and the last position is a footer spacer, both of view type 0 and held by
 * SizedViewHolder. Every position between them is a page of type 1 that maps to items[position -
 * 1] and is loaded through Glide. setItems replaces the whole list, while the header and footer
 * heights are fixed when the adapter is built.
 */
package com.zalbetec.comics.presentation.offlineread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.ChapterRecord;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.ui.SizedViewHolder;
import com.zalbetec.commons.attributes.ScreenUtils;

import java.util.List;

public class ChapterPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Height in pixels of the trailing spacer row, which is drawn transparent.
     */
    private int footerHeight;
    /**
     * Height in pixels of the leading spacer row, which is drawn in the primary color.
     */
    private int headerHeight;
    private List<ChapterRecord> items;

    public ChapterPagesAdapter(List<ChapterRecord> items, int headerHeight, int footerHeight) {
        this.items = items;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 rows get a bare View whose size and color are set at bind time, so one holder
        // class serves both the header and the footer.
        if (viewType == 0) {
            View view = new View(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new SizedViewHolder(view);
        } else {
            return new PageViewHolder(inflater.inflate(R.layout.item_comic_slice_offline, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Position 0 is the header; the only other type 0 position is the last one, which
                // is the footer.
                if (position == 0) {
                    ((SizedViewHolder) holder).setSizeAndColor(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight,
                            R.color.colorPrimary);
                } else {
                    ((SizedViewHolder) holder).setSizeAndColor(RecyclerView.LayoutParams.MATCH_PARENT, footerHeight,
                            R.color.transparent);
                }
                break;

            case 1:
                ((PageViewHolder) holder).bindPage(getItem(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer. With 3 pages the count is 5, and the
        // pages sit at positions 1 to 3.
        return items.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isEdgePosition(position) ? 0 : 1;
    }

    public void setItems(List<ChapterRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private ChapterRecord getItem(int position) {
        // Shifts past the header, so position 1 returns items.get(0). Edge positions have no
        // record and return null.
        return isEdgePosition(position) ? null : items.get(position - 1);
    }

    private boolean isEdgePosition(int position) {
        return position == 0 || position == getItemCount() - 1;
    }

    /**
     * Always a single column; OfflineReadActivity passes this value to PageScrollListener.
     */
    public int getSpanCount() {
        return 1;
    }

    class PageViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout root;
        private ImageView image;
        private boolean sized;

        PageViewHolder(View itemView) {
            super(itemView);

            root = (FrameLayout) itemView.findViewById(R.id.root);
            image = (ImageView) itemView.findViewById(R.id.img);

            // sized is a new field here, so this block runs once per holder, at construction.
            if (!sized) {
                // Size each slice to a 700:1000 ratio of the screen width
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
                double screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
                // A 1080-pixel-wide screen gives (1080 / 700) × 1000 ≈ 1542.86, which the cast
                // truncates to 1542.
                params.height = (int) ((screenWidth / 700) * 1000);
                root.setLayoutParams(params);
                sized = true;
            }
        }

        void bindPage(ChapterRecord record) {
            // The metadata folder path is passed directly to Glide as the load source.
            String url = record.getMetadata().getFolderPath();
            // The image loads with no transformation, no hardware bitmap and no animation. The
            // path itself is the cache signature, so each path keeps its own cache entry.
            GlideApp.with(itemView.getContext())
                    .load(url)
                    .dontTransform()
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .signature(new com.bumptech.glide.signature.ObjectKey(url))
                    .into(image);
        }

    }

}
