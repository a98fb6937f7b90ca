/*
 * Shows challenge comics in a paging list. Every comic row uses one layout, chosen by layoutType,
 * and an optional "see all" cell can be added at the end. Paging and loading placeholders come
 * from LoadMoreAdapter. This class acts as the placeholder creator, drawing skeleton shapes over
 * the same layout the real rows use. The view-type and count overrides slot the extra cell in
 * after everything the base class counts.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.RectShape

class ComicChallengeAdapter(data: List<ContestComic>, pageSize: Int,
                            private val listener: OnComicClickListener,
                            loadRequestListener: LoadMoreAdapter.LoadRequestListener?) :
        LoadMoreAdapter<RecyclerView.ViewHolder, ContestComic>(data, pageSize, loadRequestListener),
        LoadMoreAdapter.PlaceholderCreator {

    /**
     * When true, one extra cell is added after the base items. For example, with 5 base items
     * itemCount is 6 and position 5 is the see-all cell.
     */
    var showSeeAll = false
    /**
     * Passed to each comic view holder. It also gives placeholders the fixed list-item width.
     */
    var fixedWidth = false
    /**
     * Read when views are inflated, so it must be set before view holders are created. Changing it
     * later does not re-inflate existing rows.
     */
    var layoutType = LAYOUT_DEFAULT

    init {
        // Makes the base class call createPlaceholder for its loading rows.
        setPlaceholderCreator(this)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createComicViewHolder(parent, viewType)
    }

    private fun createComicViewHolder(parent: ViewGroup, viewType: Int): ChallengeComicViewHolder {

        val itemView = LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)
        return ChallengeComicViewHolder(
                itemView,
            fixedWidth, listener,
                parent.context
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The see-all type is checked first. Every other type goes to the base class, which calls
        // createItemViewHolder for comic rows.
        if(viewType == VIEW_TYPE_SEE_ALL)
        {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_challenge_see_all, parent, false)
            return SeeAllViewHolder(itemView)
        }

        return super.onCreateViewHolder(parent, viewType)

    }

    /**
     * The second argument is true only for LAYOUT_LIST, which shares its layout with
     * LAYOUT_WINNER.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ChallengeComicViewHolder).bind(getItem(position), layoutType == LAYOUT_LIST)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(getItemViewType(position) == VIEW_TYPE_SEE_ALL)
        {
            (holder as SeeAllViewHolder).bind()
        }
        else super.onBindViewHolder(holder, position)

    }

    /**
     * No header rows, so base positions map straight onto items.
     */
    override fun getHeaderCount(): Int = 0

    override fun getItemCount(): Int {
        return super.getItemCount() + if(showSeeAll) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the overridden itemCount, so the last position is the see-all cell only when
        // showSeeAll is set.
        return if (showSeeAll && position == itemCount - 1)
            VIEW_TYPE_SEE_ALL
        else super.getItemViewType(position)
    }

    override fun createPlaceholder(parent: ViewGroup): View {
        val context = parent.context
        val placeholderView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_skeleton_placeholder, parent, false)

        val skeletonPlaceholderView: SkeletonPlaceholderView =
            placeholderView.findViewById(R.id.skeletonPlaceholderView)

        if(fixedWidth) {
            val lp = placeholderView.layoutParams as RecyclerView.LayoutParams
            lp.width = context.resources
                    .getDimensionPixelSize(R.dimen.item_comic_challenge_list_width)
            placeholderView.layoutParams = lp
        }

        val textWidth = context.resources.getDimensionPixelSize(
            R.dimen.skeleton_text_width_default
        )

        val radius = context.resources.getDimensionPixelSize(
            R.dimen.radius_button
        ).toFloat()

        val padding = context.resources.getDimensionPixelSize(
            R.dimen.skeleton_spacing_default
        )

        // The skeleton uses the same layout as real rows, so each shape lines up with a view id.
        // The title bar is twice the default text width, and the cover and author shapes keep
        // their default sizes.
        skeletonPlaceholderView.setupSkeleton(
            layoutResId, *arrayOf(
            RectShape(R.id.imgCover),
            RectShape.Builder(R.id.txtGenre)
                .withWidth(textWidth)
                .withCornerRadius(radius)
                .build(),
            RectShape.Builder(R.id.txtTitle)
                .withWidth(textWidth * 2)
                .withRadius(padding)
                .withCornerRadius(radius)
                .build(),
            RectShape.Builder(R.id.txtAuthor)
                .withCornerRadius(radius)
                .build()
        ))
        return placeholderView
    }

    /**
     * LAYOUT_DEFAULT and any unknown value fall back to the small comic layout.
     */
    private val layoutResId:Int
        @LayoutRes
        get() = when (layoutType) {
            LAYOUT_BORDERED -> R.layout.item_comic_challenge_border
            LAYOUT_WINNER, LAYOUT_LIST -> R.layout.item_comic_challenge_winner
            else -> R.layout.item_comic_small
        }

    /**
     * A trailing cell whose click reports onComicClick with a null comic and position -1.
     */
    inner class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private val width = itemView.resources
            .getDimensionPixelSize(R.dimen.item_comic_challenge_list_width)
        private var bound = false

        fun bind()
        {
            // The width is applied once per holder. The click listener is set again on every bind.
            if (!bound) {
                val lp = itemView.layoutParams as RecyclerView.LayoutParams
                lp.width = width
                itemView.layoutParams = lp
                bound = true
            }

            itemView.setOnClickListener {
                listener.onComicClick (null, -1)
            }
        }

    }

    companion object {

        private const val VIEW_TYPE_SEE_ALL = 1

        const val LAYOUT_DEFAULT = 0
        const val LAYOUT_BORDERED = 1
        const val LAYOUT_WINNER = 2
        const val LAYOUT_LIST = 3

    }
}
