/*
 * Feeds Comic items from the LoadMoreAdapter base into RecyclerView rows. The base asks this class
 * to create and bind item holders. Because the constructor registers this adapter as its own
 * placeholder creator, the base also asks it to build the skeleton placeholder row. Item holders
 * are always ComicViewHolder instances built from the item_comic layout, which makes the cast
 * during binding valid. The placeholder reuses that same layout, so its skeleton outlines follow
 * the real row.
 */
package com.zalbetec.comics.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView;
import com.norvevel.skeletonplaceholderview.RectShape;

import java.util.List;

/**
 * Load-more adapter for a list of {@link Comic} items, showing a skeleton placeholder while
 * loading.
 */

public class ComicAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder, Comic> implements LoadMoreAdapter.PlaceholderCreator {

    /**
     * Handed to every ComicViewHolder this adapter creates, so all rows report clicks to the same
     * listener.
     */
    private OnComicClickListener listener;

    public ComicAdapter(final List<Comic> items, final int maxPage, final OnComicClickListener listener,
                        final LoadMoreAdapter.LoadRequestListener requestListener) {
        super(items, maxPage, requestListener);

        // This adapter provides the placeholder view itself
        super.setPlaceholderCreator(this);
        this.listener = listener;
    }

    protected ComicViewHolder createComicViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comic, parent, false);
        return new ComicViewHolder(v, listener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return createComicViewHolder(parent, viewType);
    }

    protected void bindViewHolder(final ComicViewHolder holder, final int position) {
        holder.bind((Comic) getItem(position));
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because createItemViewHolder only ever returns ComicViewHolder; any other
        // holder type passed in would throw ClassCastException.
        bindViewHolder((ComicViewHolder) viewHolder, position);
    }

    @Override
    public View createPlaceholder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_skeleton_placeholder, parent, false);

        // The skeleton is set up from item_comic itself, so each RectShape below names a view id
        // in that layout and the placeholder follows the real row's geometry.
        final SkeletonPlaceholderView placeholderView = view.findViewById(R.id.skeletonPlaceholderView);

        final Context context = parent.getContext();
        // Genre bars use the default skeleton text width and the title bar twice that, e.g. a 60px
        // default gives a 120px title bar; the text bars and the subscribe-count bar share the
        // button corner radius.
        final int textShortWidth = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        final int smallRadius = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
        final int spacing = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);

        // Custom version
        placeholderView.setupSkeleton(R.layout.item_comic, new RectShape[]{
            new RectShape(R.id.imgCover),
            new RectShape.Builder(R.id.txtGenre)
                    .withWidth(textShortWidth)
                    .withCornerRadius((float) smallRadius)
                    .build(),
            new RectShape.Builder(R.id.txtTitle)
                    .withWidth(textShortWidth * 2)
                    .withRadius(spacing)
                    .withCornerRadius((float) smallRadius)
                    .build(),
            new RectShape.Builder(R.id.frmSubscribeCount)
                    .withCornerRadius((float) smallRadius)
                    .build()
        });

        return view;
    }

    @Override
    protected int getHeaderCount() {
        // We do not support header in ComicAdapter.
        return 0;
    }
}
