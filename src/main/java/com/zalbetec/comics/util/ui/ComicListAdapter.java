/*
 * Feeds a paged comic list to a RecyclerView through LoadMoreAdapter, with one header row at
 * position 0 whose description depends on the premium flag. The header gets view type 0 and is
 * created and bound here. Every other position goes through the base adapter, which this class
 * extends with the createItemViewHolder and bindItem hooks for comic rows. The same premium flag
 * picks the row layout and the skeleton shapes, and the adapter registers itself as the base
 * class's PlaceholderCreator.
 */
package com.zalbetec.comics.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView;
import com.norvevel.skeletonplaceholderview.RectShape;

import java.util.List;

public class ComicListAdapter extends LoadMoreAdapter implements LoadMoreAdapter.PlaceholderCreator {

    /**
     * Fixed at construction. It selects item_comic_premium or item_comic, the header text and the
     * placeholder shapes, so switching it means building a new adapter.
     */
    private boolean premium;
    private OnComicClickListener clickListener;


    public ComicListAdapter(List<Comic> list, int pageSize, OnComicClickListener clickListener, LoadRequestListener listener, boolean premium) {
        super(list, pageSize, listener);
        // Registers this adapter so the base class can ask createPlaceholder for skeleton rows.
        super.setPlaceholderCreator(this);

        this.clickListener = clickListener;
        this.premium = premium;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 is reserved for the header. View types coming from the base adapter must not use
        // 0, or their rows would be inflated as headers.
        if(type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_premium, parent, false);
            return new HeaderViewHolder(view);
        }

        return super.onCreateViewHolder(parent, type);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return createComicViewHolder(parent, type);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as item rows are created by createComicViewHolder.
        bindComicViewHolder((ComicViewHolder) holder, position);
    }

    protected ComicViewHolder createComicViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onReload(), parent, false);
        return new ComicViewHolder(view, clickListener);
    }

    protected void bindComicViewHolder(ComicViewHolder holder, int position) {
        // The list is expected to hold Comic instances; any other element makes this cast throw
        // ClassCastException.
        Comic comic = (Comic) getItem(position);
        holder.bindWithFlag(comic, premium);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header receives a string resource id rather than text, and setDescription resolves
        // it through TextView.setText(int).
        if(getItemViewType(position) == 0) {
            ((HeaderViewHolder) holder).setDescription(updateCachedItemCount());

        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    @Override
    public int getHeaderCount() {
        // One header row, matching the single position 0 that getItemViewType maps to type 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return 0;

        return super.getItemViewType(position);
    }

    @Override
    public View createPlaceholder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skeleton_placeholder, parent, false);

        SkeletonPlaceholderView skeletonPlaceholderView = view.findViewById(R.id.skeletonPlaceholderView);
        Context context = parent.getContext();

        int textWidth = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);

        int skeletonLayout = onReload();

        // Both shape sets cover the cover image, genre and title. The last shape follows the
        // layout each flag inflates: txtAuthor in the premium row and frmSubscribeCount in the
        // standard row, so those ids must stay present in their layouts. Titles are twice the
        // default text width, for example 2 x 80 = 160 px when the dimension resolves to 80 px.
        if(premium) {
            skeletonPlaceholderView.setupSkeleton(skeletonLayout, new RectShape[] {
                    new RectShape(R.id.imgCover),
                    new RectShape.Builder(R.id.txtGenre).withWidth(textWidth).withCornerRadius((float) cornerRadius).build(),
                    new RectShape.Builder(R.id.txtTitle).withWidth(textWidth * 2).withRadius(radius).withCornerRadius((float) cornerRadius).build(),
                    new RectShape.Builder(R.id.txtAuthor).withWidth(textWidth * 2).withRadius(radius).withCornerRadius((float) cornerRadius).build()
            });

        } else {
            skeletonPlaceholderView.setupSkeleton(skeletonLayout, new RectShape[] {
                    new RectShape(R.id.imgCover),
                    new RectShape.Builder(R.id.txtGenre).withWidth(textWidth).withCornerRadius((float) cornerRadius).build(),
                    new RectShape.Builder(R.id.txtTitle).withWidth(textWidth * 2).withRadius(radius).withCornerRadius((float) cornerRadius).build(),
                    new RectShape.Builder(R.id.frmSubscribeCount).withCornerRadius((float) cornerRadius).build()
            });
        }

        return view;
    }

    /**
     * Returns the row layout id. Real comic rows and the skeleton both use it, so placeholders
     * match the loaded rows.
     */
    private int onReload() {
        return (premium) ? R.layout.item_comic_premium : R.layout.item_comic;
    }

    /**
     * Returns a string resource id for the header description, not a count.
     */
    private int updateCachedItemCount() {
        return (premium) ? R.string.message_exclusive_comics_description : R.string.message_early_access_description;
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView description;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.txvDesc);
        }

        public void setDescription(int stringRes) {
            description.setText(stringRes);
        }
    }

}
