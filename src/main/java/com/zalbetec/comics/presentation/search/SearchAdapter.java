/*
 * Shows a list made of a header, the suggestion strings, then a second header and the popular
 * comics when any exist. The position arithmetic in getItemCount, getItemViewType, getSuggestion
 * and getComic all assumes this fixed order, so the four must change together. onCreateViewHolder
 * and onBindViewHolder switch on the type codes 0 (header), 1 (suggestion) and 2 (popular comic).
 * Clicks go to the SuggestionListener as a suggestion string or a comic. Only the suggestion list
 * can be replaced after construction.
 */
package com.zalbetec.comics.presentation.search;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.search.SearchHit;
import com.zalbetec.comics.util.glide.GlideApp;

import java.util.List;

import timber.log.Timber;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SuggestionListener listener;
    private List<String>       suggestions;

    public SearchAdapter(List<String> suggestions, List<SearchHit> comics, SuggestionListener listener) {
        this.suggestions = suggestions;
        this.comics      = comics;
        this.listener    = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("viewTypeSearch %s", viewType);
        switch (viewType) {
            case 0: //header
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_header, parent, false);
                return new HeaderViewHolder(headerView);
            case 1: //suggestion
                View suggestionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggestion, parent, false);
                return new SuggestionViewHolder(suggestionView);
            case 2://popular comic
                View comicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_popular, parent, false);
                return new PopularViewHolder(comicView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Both headers bind through getHeaderLabel, which tells them apart by position: 0 is
            // the suggestions header, anything else the popular one.
            case 0: ((HeaderViewHolder) holder).bindLabel(getHeaderLabel(position));
                break;
            case 1: ((SuggestionViewHolder) holder).bind(getSuggestion(position));
                break;
            case 2://popular comic
                ((PopularViewHolder) holder).bind(getComic(position));
        }
    }

    @Override
    public int getItemCount() {
        int suggestionCount = suggestions.size();
        int popularComicCount = comics.size();
        int itemCount = suggestionCount + 1 /*riwayat pencarian header*/ ;
        // The popular header is added only when there are comics; for example, 2 suggestions and 3
        // comics give 1 + 2 + 1 + 3 = 7 rows, while 0 comics give 3 rows.
        if (popularComicCount > 0) {
            itemCount++; //popular comics header
            itemCount += popularComicCount; //popular comics
        }
        return itemCount;
    }

    /**
     * Captures the layout's original title colors and line visibility at creation, so a recycled
     * header that was bound as the empty-history label can be restored for other labels.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView txvTitle;
        private View     line;
        private ColorStateList defaultTitleColors;
        private int      defaultLineVisibility;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txvTitle = itemView.findViewById(R.id.txvTitle);
            line = itemView.findViewById(R.id.line);
            defaultTitleColors = txvTitle.getTextColors();
            defaultLineVisibility = line.getVisibility();
        }

        /**
         * Compared by resource id, so only label_search_history_empty triggers the grey style;
         * getHeaderLabel returns it for position 0 when the suggestion list is empty.
         */
        public void bindLabel(@StringRes int label) {
            if (label == R.string.label_search_history_empty) {
                txvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greycc));
                line.setVisibility(View.GONE);
            } else {
                txvTitle.setTextColor(defaultTitleColors);
                line.setVisibility(defaultLineVisibility);
            }
            txvTitle.setText(label);
        }
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {

        private TextView txvSuggestion;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            txvSuggestion = itemView.findViewById(R.id.txvSuggestion);
        }

        public void bind(String suggestion) {
            txvSuggestion.setText(suggestion);
            // The listener is attached to the text view rather than the whole row, and bind
            // replaces it on each rebind, so a recycled holder reports its current suggestion.
            txvSuggestion.setOnClickListener(view -> onItemClick(suggestion, view));
        }

        private void onItemClick(String suggestion, View view) {
            listener.onSuggestionClick(suggestion);
        }
    }

    public class PopularViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgThumbnail;
        private TextView  txvComicTitle;
        private TextView  txvComicAuthor;

        public PopularViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            txvComicTitle = itemView.findViewById(R.id.txvComicTitle);
            txvComicAuthor = itemView.findViewById(R.id.txvComicAuthor);
        }

        public void bind(SearchHit comic) {
            GlideApp.with(itemView.getContext()).load(comic.getImage().getCover())
                    .centerCrop()
                    .dontAnimate()
                    .into(imgThumbnail);
            txvComicTitle.setText(comic.getTitle());
            txvComicAuthor.setText(itemView.getContext().getString(R.string.label_by_author, comic.getAuthor()));
            // Reports the comic with false as the second argument; SearchComicAdapter's result
            // rows pass true to the same ComicListener method.
            itemView.setOnClickListener(v -> onItemClick(comic, v));
        }

        private void onItemClick(SearchHit comic, View view) {
            listener.onComicLoaded(comic, false);
        }
    }

    /**
     * Set only by the constructor; unlike suggestions it has no setter here.
     */
    private List<SearchHit> comics;

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
        // A full refresh is needed because changing the suggestion count shifts the popular header
        // and every comic row.
        notifyDataSetChanged();
    }

    private @StringRes
    int getHeaderLabel(int position) {
        if (position == 0) {
            return suggestions.size() > 0 ? R.string.label_search_recent : R.string.label_search_history_empty;
        } else {
            return R.string.label_search_popular;
        }
    }

    private String getSuggestion(int position) {
        // Subtracts the leading header: position 1 maps to suggestions.get(0).
        return suggestions.get(position - 1);
    }

    private SearchHit getComic(int position) {
        // header suggestion header
        // suggestion size
        // header popular
        // popular index
        int index = 1 + suggestions.size();
        // Skips the first header, the suggestions and the popular header: with 2 suggestions index
        // starts at 3, and position 4 maps to 4 - 3 - 1 = 0, the first comic.
        index = position - index - 1;
        return comics.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        int suggestionCount = suggestions.size();
        int headerSuggestion = 0;
        int startSuggestionNr = 1;
        // With no suggestions itemSuggestionNr is 0, below startSuggestionNr, so the suggestion
        // range is empty and position 1 becomes the popular header.
        int itemSuggestionNr = startSuggestionNr + suggestionCount - 1;
        int headerPopularNr = itemSuggestionNr + 1;
        int startPopularNr = headerPopularNr + 1;
        if (position == headerSuggestion) {
            return 0;
        } else if (position >= startSuggestionNr && position <= itemSuggestionNr) {
            return 1;
        } else if (position == headerPopularNr) {
            return 0;
        } else if (position >= startPopularNr) {
            return 2;
        }
        // Only a negative position reaches this, since every position at or above startPopularNr
        // is typed 2.
        return -1;
    }

    public interface SuggestionListener extends ComicListener {
        void onSuggestionClick(String suggestion);
    }
}
