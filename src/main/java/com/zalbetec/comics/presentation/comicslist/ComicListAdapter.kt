/*
 * Shows a list of Comic items in a paging RecyclerView adapter base class. Each row uses the small
 * comic card layout, and rows that are still loading use a skeleton placeholder. The base class
 * holds the data, page size and load-request listener. This class supplies view creation, binding
 * and the placeholder, and registers itself as the placeholder creator when it is constructed.
 */
package com.zalbetec.comics.presentation.comicslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.ui.ComicViewHolder
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.LoadRequestListener
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.PlaceholderCreator
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.RectShape

// ========== COMIC ADAPTER ==========
class ComicListAdapter(
    data: List<Comic>,
    pageSize: Int,
    private val listener: OnComicClickListener,
    lazyLoadListener: LoadRequestListener
) : LoadMoreAdapter<ComicViewHolder, Comic>(data, pageSize, lazyLoadListener), PlaceholderCreator {

    init {
        // Registering here makes the adapter its own placeholder source before the base class asks
        // for any loading rows.
        setPlaceholderCreator(this)
    }

    override fun createItemViewHolder(
        parent: ViewGroup, viewType: Int
    ): ComicViewHolder {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comic_small, parent, false)
        return ComicViewHolder(view, listener)
    }

    override fun bindItem(holder: ComicViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declares no header rows ahead of the comics.
     */
    override fun getHeaderCount() = 0

    override fun createPlaceholder(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skeleton_placeholder, parent, false)

        val skeletonView = view.findViewById<SkeletonPlaceholderView>(R.id.skeletonPlaceholderView)

        // Fill the layout with skeletons.
        val resources = parent.context.resources
        val textWidthDefault = resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        val radiusButton = resources.getDimensionPixelSize(R.dimen.radius_button)
        val spacingDefault = resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

        // The shapes refer to view ids in the real card layout, so the skeleton follows the card's
        // shape. The title bar is twice the default text width, and the author bar gets no
        // explicit width.
        skeletonView.setupSkeleton(R.layout.item_comic_small,
            RectShape(R.id.imgCover),
            RectShape.Builder(R.id.txtGenre)
                .withWidth(textWidthDefault)
                .withCornerRadius(radiusButton.toFloat())
                .build(),
            RectShape.Builder(R.id.txtTitle)
                .withWidth(textWidthDefault * 2)
                .withRadius(spacingDefault)
                .withCornerRadius(radiusButton.toFloat())
                .build(),
            RectShape.Builder(R.id.txtAuthor)
                .withCornerRadius(radiusButton.toFloat())
                .build()
        )

        // Returns the inflated root, not the skeleton child.
        return view
    }
}
