/*
 * Shows Comic items in a RecyclerView with item_editor_choice rows whose width is fixed by a value
 * given at construction. The first time a holder is bound, it writes that width into its root's
 * layout params. Every bind then loads the cover with Glide, sets title and short description, and
 * uses the first genre's name and color for the genre label. A tap goes to the click listener with
 * the adapter position and is logged through AnalyticsLogger with the comic alias and position.
 */
package com.zalbetec.comics.presentation.home;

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
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

// adapter class for the editor choice recyclerview component
public class EditorChoiceAdapter extends RecyclerView.Adapter<EditorChoiceAdapter.EditorChoiceViewHolder> {

    /**
     * The caller's list is stored as is and shared with the caller until clearItems replaces it.
     */
    private List<Comic> items;
    private OnComicClickListener clickListener;
    /**
     * Passed straight into LayoutParams.width, so it is a pixel size or a special value such as
     * MATCH_PARENT, and it overrides the width in the layout file.
     */
    private int width;

    /**
     * Public constructor for the EditorChoiceAdapter class
     *
     * @param items         contains the list of data
     * @param clickListener click listener event of the EditorChoice item
     * @param width         contains the width parameter of the EditorChoice item
     */
    public EditorChoiceAdapter(List<Comic> items, int width, OnComicClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.width = width;
    }

    @Override
    public EditorChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_choice, parent, false);
        return new EditorChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditorChoiceViewHolder holder, int position) {
        holder.bind(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps in a new empty list, leaving the caller's list untouched, and makes every row rebind.
     */
    public void clearItems() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Holds the views of a single editor choice item.
     */
    public class EditorChoiceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set after the first bind so the width is written once per holder; a recycled holder
         * keeps the width it already has.
         */
        private boolean bound = false;
        private ConstraintLayout root;
        private ImageView cover;
        private TextView genre;
        private TextView title;
        private TextView shortDescription;

        public EditorChoiceViewHolder(View view) {

            super(view);

            root = (ConstraintLayout) view.findViewById(R.id.root);
            cover = (ImageView) view.findViewById(R.id.imgCover);
            genre = (TextView) view.findViewById(R.id.txvGenre);
            title = (TextView) view.findViewById(R.id.txvTitle);
            shortDescription = (TextView) view.findViewById(R.id.txvShortDescription);
        }

        public void bind(Comic comic) {

            // apply the item width only once per holder
            if (!bound) {

                // The cast works only when root is the row view attached to the RecyclerView,
                // because only that view receives RecyclerView.LayoutParams; setLayoutParams is
                // what makes the new width take effect.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
                params.width = width;
                root.setLayoutParams(params);

                bound = true;
            }

            GlideApp.with(itemView.getContext())
                    .load(comic.getImage().getCover())
                    .centerCrop()
                    .dontAnimate()
                    .into(cover);

            title.setText(comic.getTitle());
            shortDescription.setText(comic.getDescriptionShort());

            // Needs at least one genre and a color string that Color.parseColor understands, or
            // bind throws.
            Genre primaryGenre = comic.getGenres().get(0);
            genre.setText(primaryGenre.getName());
            genre.setTextColor(Color.parseColor(primaryGenre.getColor()));

            // Set again on every bind, so a recycled row reports the comic it currently shows.
            itemView.setOnClickListener(view -> handleClick(comic, view));
        }

        private void handleClick(Comic comic, View view) {

            clickListener.onComicClick(comic, getAdapterPosition());

            // The position is read a second time here, after the listener has run, and is logged
            // with the alias.
            AnalyticsLogger.logEditorChoiceEvent(itemView.getContext(), comic.getAlias(), getAdapterPosition());
        }
    }
}
