/*
 * Feeds a vertical trending list in which position 0 is a large header comic and every later row
 * is a numbered comic card, built on LoadMoreAdapter for paging and placeholder rows. Until
 * setData runs, headerComic is null, so the header binds as a shimmering skeleton. setData then
 * fills the header and hands the remaining comics to addItems. Header rows are created and bound
 * here directly, while other view types are left to the superclass, with the createItemViewHolder
 * and bindItem hooks supplying the comic cards. The adapter also registers itself as its own
 * PlaceholderCreator, which draws skeleton rows shaped like a card.
 */
package com.zalbetec.comics.presentation.trending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView;
import com.norvevel.skeletonplaceholderview.RectShape;

import java.util.List;

public class TrendingComicsAdapter extends LoadMoreAdapter
        implements LoadMoreAdapter.PlaceholderCreator {

    /**
     * Doubles as the header's view type and its adapter position: getItemViewType maps position 0
     * to it, and setData refreshes position 0 through it.
     */
    private static final int TYPE_HEADER = 0;

    /**
     * Null until setData is called; while it is null the header binds as a skeleton.
     */
    private Comic headerComic;
    /**
     * Shared by header and card view holders; a click reports the comic and the row's current
     * adapter position.
     */
    private OnComicClickListener clickListener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on item rows being built by createItemViewHolder, which returns a
        // ComicViewHolder.
        bindComicViewHolder((ComicViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createComicViewHolder(parent, viewType);
    }

    public TrendingComicsAdapter(List<Comic> items, int pageSize,
                                 OnComicClickListener clickListener,
                                 LoadMoreAdapter.LoadRequestListener loadRequestListener) {
        super(items, pageSize, loadRequestListener);
        // Registers this adapter as the source of placeholder views, so createPlaceholder below
        // supplies the skeleton rows.
        super.setPlaceholderCreator(this);
        this.clickListener = clickListener;
    }

    // The first comic is shown as the header, the rest as list items.
    public void setData(List<Comic> data) {
        // The list must be non-empty, because get(0) throws IndexOutOfBoundsException otherwise;
        // the fragment checks the size before calling.
        headerComic = data.get(0);
        // Removes from the caller's own list, so afterwards it holds only the card comics. For
        // example, with 7 comics, 1 becomes the header and 6 go to addItems.
        data.remove(0);

        // Rebinds position 0, so the header switches from its skeleton to the real comic.
        notifyItemChanged(TYPE_HEADER);
        addItems(data);
    }

    protected ComicViewHolder createComicViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trending_comics, parent, false);
        return new ComicViewHolder(view, clickListener);
    }

    protected void bindComicViewHolder(ComicViewHolder holder, int position) {
        // The cast assumes that item rows hold Comic objects, as setData adds them.
        Comic item = (Comic) getItem(position);
        holder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows use their own layout; every other view type is created by the superclass.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header_trending, parent, false);
            return new HeaderViewHolder(view, clickListener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by view type, so the header binds headerComic, which may still be null,
        // rather than a list item.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(headerComic);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; all later positions keep the superclass's view types.
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the large first-row layout, which has its own shimmer skeleton overlay and also shows
     * the description.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView number;
        private TextView genre;
        private TextView title;
        private TextView description;

        private ConstraintLayout rootLayout;

        private ShimmerFrameLayout shimmer;

        private OnComicClickListener clickListener;

        public HeaderViewHolder(View itemView, OnComicClickListener clickListener) {
            super(itemView);

            cover = itemView.findViewById(R.id.imgCover);
            number = itemView.findViewById(R.id.txvNumber);
            genre = itemView.findViewById(R.id.txvGenre);
            title = itemView.findViewById(R.id.txvTitle);
            description = itemView.findViewById(R.id.txvDesc);

            rootLayout = itemView.findViewById(R.id.skeletonRoot);

            shimmer = itemView.findViewById(R.id.shimmer);

            this.clickListener = clickListener;
        }

        public void bind(Comic item) {
            // The rank shown is the position plus one, so the header at position 0 reads 1.
            number.setText(String.valueOf(getAdapterPosition() + 1));

            // A null comic means no data yet: the shimmer runs and the skeleton root is shown over
            // the header.
            if (item == null) {
                shimmer.startShimmer();

                rootLayout.setVisibility(View.VISIBLE);

                SkeletonPlaceholderView skeleton = itemView.findViewById(R.id.skeletonPlaceholderView);
                Context context = itemView.getContext();
                // The genre bar uses the default text width, and the title and description bars
                // use double that width.
                int textWidth = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
                float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
                int radius = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);

                // Builds the skeleton from the header layout itself, with one rounded rectangle
                // per view id for the cover and each text.
                skeleton.setupSkeleton(R.layout.item_header_trending, new RectShape[]{
                        new RectShape(R.id.imgCover),
                        new RectShape.Builder(R.id.txvNumber)
                                .withCornerRadius(cornerRadius).build(),
                        new RectShape.Builder(R.id.txvGenre)
                                .withWidth(textWidth)
                                .withCornerRadius(cornerRadius)
                                .build(),
                        new RectShape.Builder(R.id.txvTitle)
                                .withWidth(textWidth * 2)
                                .withRadius(radius)
                                .withCornerRadius(cornerRadius)
                                .build(),
                        new RectShape.Builder(R.id.txvDesc)
                                .withWidth(textWidth * 2)
                                .withCornerRadius(cornerRadius)
                                .build()
                });
            } else {
                // Once data is present, the shimmer is stopped, and both the shimmer and the
                // skeleton root are hidden so the real views show.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                rootLayout.setVisibility(View.GONE);
                // The cover is center-cropped and set without Glide's fade animation.
                GlideApp.with(itemView.getContext())
                        .load(item.getImage().getCover())
                        .centerCrop()
                        .dontAnimate()
                        .into(cover);
                // An empty genre list hides the genre text entirely, so it takes no space in the
                // layout.
                if (item.getGenres().size() > 0) {
                    genre.setVisibility(View.VISIBLE);
                    genre.setText(ComicUtils.formatTags(item.getGenres()));
                } else {
                    genre.setVisibility(View.GONE);
                }
                title.setText(item.getTitle());
                description.setText(item.getDescription());

                // The lambda captures this comic, and each rebind replaces the listener, so a
                // recycled row opens the comic it now shows.
                itemView.setOnClickListener((view) -> onComicClicked(item, view));
            }
        }

        private void onComicClicked(Comic item, View view) {
            // getAdapterPosition is read at click time, so it gives the row's current place rather
            // than its place at bind time.
            clickListener.onComicClick(item, getAdapterPosition());
        }

    }

    /**
     * A numbered card used for each list row after the header; unlike the header it has no
     * description or skeleton overlay.
     */
    public class ComicViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView number;
        private TextView genre;
        private TextView title;

        private OnComicClickListener clickListener;

        public ComicViewHolder(View itemView, OnComicClickListener clickListener) {
            super(itemView);

            cover = itemView.findViewById(R.id.imgCover);
            number = itemView.findViewById(R.id.txvNumber);
            genre = itemView.findViewById(R.id.txvGenre);
            title = itemView.findViewById(R.id.txvTitle);

            this.clickListener = clickListener;
        }

        public void bind(Comic item) {
            // For example, the card at adapter position 3 shows rank 4, since the header counts as
            // rank 1.
            number.setText(String.valueOf(getAdapterPosition() + 1));
            GlideApp.with(itemView.getContext())
                    .load(item.getImage().getCover())
                    .centerCrop()
                    .dontAnimate()
                    .into(cover);
            if (item.getGenres().size() > 0) {
                genre.setVisibility(View.VISIBLE);
                genre.setText(ComicUtils.formatTags(item.getGenres()));
            } else {
                genre.setVisibility(View.GONE);
            }
            title.setText(item.getTitle());
            itemView.setOnClickListener((view) -> onComicClicked(item, view));
        }

        private void onComicClicked(Comic item, View view) {
            clickListener.onComicClick(item, getAdapterPosition());
        }

    }

    /**
     * Builds a skeleton row shaped like item_trending_comics: cover, number, a default-width genre
     * bar and a double-width title bar, with no description because cards have none.
     */
    @Override
    public View createPlaceholder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_skeleton_placeholder, parent, false);

        SkeletonPlaceholderView skeleton = view.findViewById(R.id.skeletonPlaceholderView);
        Context context = parent.getContext();
        int textWidth = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);

        skeleton.setupSkeleton(R.layout.item_trending_comics, new RectShape[]{
                new RectShape(R.id.imgCover),
                new RectShape.Builder(R.id.txvNumber)
                        .withCornerRadius(cornerRadius)
                        .build(),
                new RectShape.Builder(R.id.txvGenre)
                        .withWidth(textWidth)
                        .withCornerRadius(cornerRadius)
                        .build(),
                new RectShape.Builder(R.id.txvTitle)
                        .withWidth(textWidth * 2)
                        .withRadius(radius)
                        .withCornerRadius(cornerRadius)
                        .build()
        });

        return view;
    }

    /**
     * Reports one header row, matching the single position-0 header this adapter draws.
     */
    @Override
    protected int getHeaderCount() {
        return 1;
    }

}
