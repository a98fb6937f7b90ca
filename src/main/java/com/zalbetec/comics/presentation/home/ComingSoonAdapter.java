/*
 * Shows a list of Comic items in a RecyclerView, inflating an item_coming_soon row for each entry
 * and filling it in the holder's bind. Each bind loads the cover with Glide, sets title and short
 * description, and uses the first genre for the label text and color; that color also tints a
 * release date background drawable. A tap first passes the comic and its adapter position to the
 * click listener, then logs the comic alias through AnalyticsLogger with the stored context.
 * clearItems swaps in an empty list and makes every row rebind.
 */
package com.zalbetec.comics.presentation.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

// adapter class for the coming soon recyclerview component
public class ComingSoonAdapter extends RecyclerView.Adapter<ComingSoonAdapter.ComingSoonViewHolder> {

    /**
     * The caller's list is stored as is, so caller and adapter share the same list until
     * clearItems replaces it.
     */
    private List<Comic> items;
    private OnComicClickListener clickListener;
    /**
     * Used only for analytics logging on click; inflation and image loading take their context
     * from the views.
     */
    private Context context;

    /**
     * Public constructor for the ComingSoonAdapter class
     *
     * @param items         contains the list of data
     * @param clickListener click listener event of the ComingSoon item
     * @param context       context used when logging the ComingSoon item click
     */
    public ComingSoonAdapter(List<Comic> items, OnComicClickListener clickListener, Context context) {
        this.items = items;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public ComingSoonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coming_soon, parent, false);
        return new ComingSoonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComingSoonViewHolder holder, int position) {
        holder.bind(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the reference instead of clearing the list, so the caller's original list keeps its
     * elements; notifyDataSetChanged then makes the RecyclerView rebind against the empty list.
     */
    public void clearItems() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One row type only, so every position uses the same holder layout.
        return 0;
    }


    /**
     * Holds the views of a single coming soon item.
     */
    public class ComingSoonViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private TextView genre;
        private TextView title;
        private TextView shortDescription;

        public ComingSoonViewHolder(View view) {

            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
            genre = (TextView) view.findViewById(R.id.txvGenre);
            title = (TextView) view.findViewById(R.id.txvTitle);
            shortDescription = (TextView) view.findViewById(R.id.txvShortDescription);
        }

        public void bind(Comic comic) {

            GlideApp
                    .with(itemView.getContext())
                    .load(comic.getImage().getCover())
                    .dontAnimate()
                    .optionalCenterCrop()
                    .into(thumbnail);

            title.setText(comic.getTitle());
            shortDescription.setText(comic.getDescriptionShort());

            // Expects at least one genre; an empty genre list makes get(0) throw
            // IndexOutOfBoundsException.
            Genre primaryGenre = comic.getGenres().get(0);

            // The genre color must be a string Color.parseColor accepts, such as "#FF0000", or it
            // throws IllegalArgumentException.
            int textColor = Color.parseColor(primaryGenre.getColor());
            genre.setText(primaryGenre.getName());
            genre.setTextColor(textColor);

            // tint the release date background with the genre color
            Drawable backgroundShape = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_coming_soon_release_date);
            if (backgroundShape != null) {
                // mutate gives this drawable its own state, so the tint does not reach other
                // drawables loaded from the same resource; before Lollipop an SRC_IN color filter
                // is used instead of setTint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    DrawableCompat.setTint(backgroundShape.mutate(), textColor);
                else
                    backgroundShape.mutate().setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            }

            // The listener is set again on every bind, so a recycled row reports the comic it
            // currently shows.
            itemView.setOnClickListener(view -> handleClick(comic, view));
        }

        private void handleClick(Comic comic, View view) {

            // getAdapterPosition is read at tap time, so it gives the row's current position, or
            // RecyclerView.NO_POSITION while the row is being removed.
            clickListener.onComicClick(comic, getAdapterPosition());

            AnalyticsLogger.logComingSoonEvent(context, comic.getAlias());
        }
    }
}
