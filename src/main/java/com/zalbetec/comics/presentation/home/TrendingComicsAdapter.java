/*
 * Shows trending comics in a RecyclerView on top of LoadMoreAdapter, which receives the data list,
 * page size and load-request listener. This adapter supplies the item rows and, by registering
 * itself as the placeholder creator, a skeleton row shaped like an item. Each ComicViewHolder
 * sizes itself by position, shows a 1-based rank, loads the cover with Glide and fills in the
 * title and first genre. A click reports the comic and current position to the
 * OnComicClickListener, then logs a trending event with the comic's alias.
 */
package com.zalbetec.comics.presentation.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.zalbetec.commons.attributes.ScreenUtils;
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView;
import com.norvevel.skeletonplaceholderview.RectShape;

import java.util.List;

public class TrendingComicsAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder, Comic> implements LoadMoreAdapter.PlaceholderCreator {

    private OnComicClickListener itemListener;

    private int itemWidth;

    public TrendingComicsAdapter(List<Comic> data,
                                 int pageSize,
                                 int itemWidth,
                                 OnComicClickListener itemListener,
                                 LoadRequestListener loadRequestListener) {
        super(data, pageSize, loadRequestListener);
        // Passing this during construction works because createPlaceholder reads no instance
        // fields, so it does not matter that itemListener and itemWidth are assigned only
        // afterwards.
        super.setPlaceholderCreator(this);
        this.itemListener = itemListener;
        this.itemWidth = itemWidth;
    }

    @Override
    protected int getHeaderCount() {
        // No header rows precede the comics.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createComicViewHolder(parent, viewType);
    }

    protected ComicViewHolder createComicViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_trending_comics_home, parent, false);
        return new ComicViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever creates ComicViewHolder instances.
        ComicViewHolder comicViewHolder = (ComicViewHolder) holder;
        bindViewHolder(comicViewHolder, position);
    }

    protected void bindViewHolder(ComicViewHolder holder, int position) {
        // Takes the item for this position and binds it; the holder reads its own adapter position
        // for width and rank, not this argument.
        Comic comic = getItem(position);
        holder.bind(comic);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These three overrides delegate unchanged, so binding, item count and view types stay as
        // LoadMoreAdapter defines them.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View createPlaceholder(ViewGroup parent) {
        Context context = parent.getContext();
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_skeleton_placeholder, parent, false);
        // The skeleton mirrors item_trending_comics_home. The cover keeps its size, the genre bar
        // gets the default skeleton text width and the title bar twice that, so with a default
        // width of w pixels the title bar is 2w wide.
        SkeletonPlaceholderView skeleton = view.findViewById(R.id.skeletonPlaceholderView);
        int width = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);
        skeleton.setupSkeleton(R.layout.item_trending_comics_home,
                new RectShape(R.id.imgCover),
                new RectShape.Builder(R.id.txvGenre)
                        .withWidth(width)
                        .withCornerRadius((float) radius)
                        .build(),
                new RectShape.Builder(R.id.txvTitle)
                        .withWidth(width * 2)
                        .withRadius(spacing)
                        .withCornerRadius((float) radius)
                        .build());
        return view;
    }

    public class ComicViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout root;
        private TextView genreText;
        private TextView titleText;
        private TextView numberText;
        private ImageView coverImage;

        public ComicViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.imgCover);
            genreText = view.findViewById(R.id.txvGenre);
            titleText = view.findViewById(R.id.txvTitle);
            numberText = view.findViewById(R.id.txvNumber);
            root = view.findViewById(R.id.root);
        }

        public void bind(Comic comic) {
            // The cast requires root to be the item's top-level view, since only direct children
            // of a RecyclerView carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
            // The first six items use the given item width, later ones take the screen width.
            if (getAdapterPosition() < 6) {
                params.width = itemWidth;
            } else {
                params.width = ScreenUtils.getScreenWidth(itemView.getContext());
            }
            // Reapplying the params makes the width change take effect. Both branches set a width,
            // so a recycled holder never keeps an old one: a holder moved from position 5, which
            // used itemWidth, to position 6 gets the screen width.
            root.setLayoutParams(params);
            // Shows one more than getAdapterPosition(), so 0 is shown as "1".
            numberText.setText(String.valueOf(getAdapterPosition() + 1));
            // centerCrop fills the cover view and dontAnimate skips Glide's transition, so
            // recycled rows swap images directly.
            GlideApp.with(itemView.getContext())
                    .load(comic.getImage().getCover())
                    .centerCrop()
                    .dontAnimate()
                    .into(coverImage);
            titleText.setText(comic.getTitle());
            // Requires at least one genre: an empty list throws IndexOutOfBoundsException here,
            // and only the first genre is shown.
            Genre genre = comic.getGenres().get(0);
            genreText.setText(genre.getName());
            // Color.parseColor throws IllegalArgumentException if the genre's color string is not
            // a format Android recognises, such as #RRGGBB.
            genreText.setTextColor(Color.parseColor(genre.getColor()));
            // A new listener is set on every bind and captures this comic, so a recycled row
            // reports the comic it currently shows.
            itemView.setOnClickListener(view -> onItemClick(comic, view));
        }

        private void onItemClick(Comic comic, View view) {
            // getAdapterPosition() is read when the click happens, not when the holder was bound.
            itemListener.onComicClick(comic, getAdapterPosition());
            AnalyticsLogger.logTrendingEvent(itemView.getContext(), comic.getAlias());
        }
    }
}
