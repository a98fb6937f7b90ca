/*
 * Renders paged search results on top of LoadMoreAdapter, supplying its own row holders, its
 * loading and error footer layout and skeleton placeholders. The constructor registers the adapter
 * itself as the placeholder creator. onCreateItemHolder and onBindItemHolder forward to
 * createItemViewHolder and bindItem. Each ComicViewHolder fills one SearchHit, preferring the
 * highlighted title and author when present. getHeaderCount reports no header rows to the base
 * class.
 */
package com.zalbetec.comics.presentation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.search.SearchHit;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.attributes.HighlightRenderer;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.zalbetec.commons.recyclerview.LoadMoreLayout;
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView;
import com.norvevel.skeletonplaceholderview.RectShape;

import java.util.List;

public class SearchComicAdapter extends LoadMoreAdapter<SearchComicAdapter.ComicViewHolder, SearchHit> implements LoadMoreAdapter.PlaceholderCreator {

    private ComicListener listener;

    public SearchComicAdapter(List<SearchHit> comics, int pageSize, LoadMoreAdapter.LoadRequestListener loadListener, ComicListener listener) {
        super(comics, pageSize, loadListener);
        // The adapter implements PlaceholderCreator itself, so createPlaceholder below supplies
        // the placeholder views for the base adapter.
        super.setPlaceholderCreator(this);
        this.listener = listener;
    }

    protected void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ComicViewHolder) holder, position);
    }

    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected void bindItem(ComicViewHolder itemHolder, int position) {
        // getItem's result is cast to SearchHit, the element type given to LoadMoreAdapter.
        itemHolder.bind((SearchHit) getItem(position));
    }

    protected ComicViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ComicViewHolder(view);
    }

    @Override
    protected LoadMoreLayout createLoadMoreLayout(ViewGroup parent) {
        // Assigns separate layouts for the loading, lazy-action and error states, the latter two
        // with the id of their action view, then calls refreshLayouts once all three are set.
        LoadMoreLayout layoutLoading = new LoadMoreLayout(parent.getContext());
        layoutLoading.setLoadingLayout(R.layout.item_lazy_loading_search);
        layoutLoading.setLazyLayout(R.layout.item_lazy_action, R.id.lazyActionView);
        layoutLoading.setErrorLayout(R.layout.item_lazy_error_search, R.id.errorActionView);
        layoutLoading.refreshLayouts();
        return layoutLoading;
    }

    @Override
    public View createPlaceholder(ViewGroup parent) {
        // Builds a skeleton mirroring item_search: a plain shape for imgThumb and rounded bars for
        // genre, title and author, with no shape for txvChallenge. With a default text width of 40
        // px the genre bar is 80 px and the title 40 px, while the author bar gets no explicit
        // width.
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skeleton_placeholder, parent, false);
        SkeletonPlaceholderView placeHolderView = container.findViewById(R.id.skeletonPlaceholderView);
        Context context = parent.getContext();
        int textWidth = context.getResources().getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        int corner = context.getResources().getDimensionPixelSize(R.dimen.radius_button);
        int textRadius = context.getResources().getDimensionPixelSize(R.dimen.skeleton_spacing_default);
        // passed as float so the float overload is chosen
        float cornerRadius = corner;
        placeHolderView.setupSkeleton(R.layout.item_search,
                new RectShape(R.id.imgThumb),
                new RectShape.Builder(R.id.txvGenre).withWidth(textWidth * 2).withCornerRadius(cornerRadius).build(),
                new RectShape.Builder(R.id.txvTitle).withWidth(textWidth).withCornerRadius(cornerRadius).withRadius(textRadius).build(),
                new RectShape.Builder(R.id.txvAuthor).withCornerRadius(cornerRadius).build()
        );
        return container;
    }

    public class ComicViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgThumb;
        private TextView  txvGenre;
        private TextView  txvTitle;
        private TextView  txvAuthor;
        private TextView  txvChallenge;

        public ComicViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            txvGenre = itemView.findViewById(R.id.txvGenre);
            txvTitle = itemView.findViewById(R.id.txvTitle);
            txvAuthor = itemView.findViewById(R.id.txvAuthor);
            txvChallenge = itemView.findViewById(R.id.txvChallenge);
        }

        public void bind(SearchHit comic) {
            // Visibility is set in both branches so a recycled holder that showed a challenge item
            // does not keep the badge; the comparison runs on the literal, so a null type counts
            // as non-challenge.
            if ("challenge".equals(comic.getType())) {
                txvChallenge.setVisibility(View.VISIBLE);
            } else {
                txvChallenge.setVisibility(View.GONE);
            }

            GlideApp.with(itemView.getContext()).load(comic.getImage().getCover())
                    .dontAnimate()
                    .centerCrop()
                    .into(imgThumb);
            txvGenre.setText(ComicUtils.formatTags(comic.getGenre()));

            // Highlighting is optional per field. When it is present, renderBold turns its value
            // into styled text; otherwise the plain value is used. For example, a hit with only a
            // title highlight shows a bold title and a plain author.
            if (comic.getHighlightResult().getAuthor() != null) {
                txvAuthor.setText(itemView.getContext().getString(R.string.label_by_author,
                        HighlightRenderer.renderBold(comic.getHighlightResult().getAuthor().getValue())));
            } else {
                txvAuthor.setText(itemView.getContext().getString(R.string.label_by_author, comic.getAuthor()));
            }

            if (comic.getHighlightResult().getTitle() != null) {
                txvTitle.setText(HighlightRenderer.renderBold(comic.getHighlightResult().getTitle().getValue()));
            } else {
                txvTitle.setText(comic.getTitle());
            }
            itemView.setOnClickListener(view -> onItemClick(comic, view));
        }

        private void onItemClick(SearchHit comic, View view) {
            // Passes true as the second argument, where the popular rows in SearchAdapter pass
            // false.
            listener.onComicLoaded(comic, true);
        }
    }

    @Override
    protected int getHeaderCount() {
        return 0;
    }
}
