/*
 * Shows a comic's chapters in a paged list where each row is either locked, showing its point
 * cost, or purchased, showing its like count. It extends LoadMoreAdapter, supplies the item view
 * holders, binding and skeleton placeholder rows, and reports no header rows. Taps go to an
 * OnChapterActionListener: a purchased row asks to open the chapter, and a locked row asks to
 * unlock it with its price and position. After an unlock, markChapterUnlocked flips the item's
 * flag in place and redraws that row.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.commons.attributes.DateFormatter
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.RectShape

class UnlockExclusiveChapterAdapter(chapters: List<ChapterResponse>,
                                    size: Int,
                                    private val listener: OnChapterActionListener,
                                    onRetryClickListener: LoadMoreAdapter.LoadRequestListener)
    : LoadMoreAdapter<RecyclerView.ViewHolder, ChapterResponse>(chapters, size, onRetryClickListener),
    LoadMoreAdapter.PlaceholderCreator {

    /**
     * Registers this adapter as its own placeholder source, so the base class can get placeholder
     * views from createPlaceholder.
     */
    init {
        setPlaceholderCreator(this)
    }

    interface OnChapterActionListener {
        /**
         * point is the chapter's cost, position is the row's adapter position, and sku and
         * skuPoint come from the optional unlockSku, so both are null when the chapter has none.
         */
        fun onUnlockRequested(point: Int, episode: String?, comicAlias: String?, position: Int?, sku: String?, skuPoint: Int?)
        fun onChapterOpened(alias: String?)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        bindChapter(holder as ChapterViewHolder, position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createChapterViewHolder(parent, viewType)
    }

    override fun getHeaderCount(): Int {
        return 0
    }

    protected fun createChapterViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter_unlock_exclusive, parent, false)
        return ChapterViewHolder(view)
    }

    protected fun bindChapter(holder: ChapterViewHolder, position: Int) {
        // getItem's result is asserted non-null, so the base class must call this only for
        // positions that hold a chapter.
        holder.bindData(getItem(position)!!)
    }

    fun markChapterUnlocked(position: Int?) {
        // A null position falls back to 0, so markChapterUnlocked(null) marks item 0 purchased and
        // refreshes row 0. The item is changed in place, so the next bind of that row takes the
        // purchased branch.
        getItem(position ?: 0)!!.purchased = true
        notifyItemChanged(position ?: 0)
    }

    /**
     * Builds a skeleton of the chapter row layout, with rectangles over the thumbnail, episode,
     * title and date views. The text bars are one, two and four times the default skeleton text
     * width, so a 40px default gives bars of 40, 80 and 160px.
     */
    override fun createPlaceholder(parent: ViewGroup): View {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_skeleton_placeholder, parent, false)
        val skeletonPlaceholderView = rootView.findViewById<SkeletonPlaceholderView>(R.id.skeletonPlaceholderView)

        val mediumPadding = parent.context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
        val textWidth = parent.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        val cornerRadius = parent.context.resources.getDimensionPixelSize(R.dimen.radius_button).toFloat()

        // The thumbnail shape keeps RectShape's defaults, with no width or corner radius set.
        val thumbShapeParams = RectShape(R.id.imgThumb)

        val chapterNumberShapeParams = RectShape.Builder(R.id.txvEpisode)
        chapterNumberShapeParams.withWidth(textWidth)
        chapterNumberShapeParams.withCornerRadius(cornerRadius)

        val chapterTitleShapeParams = RectShape.Builder(R.id.txvTitle)
        chapterTitleShapeParams.withWidth(textWidth * 2)
        chapterTitleShapeParams.withCornerRadius(cornerRadius)
        chapterTitleShapeParams.withRadius(mediumPadding)

        val publishedDateShapeParams = RectShape.Builder(R.id.txvDate)
        publishedDateShapeParams.withWidth(textWidth * 4)
        publishedDateShapeParams.withCornerRadius(cornerRadius)

        skeletonPlaceholderView.setupSkeleton(R.layout.item_chapter_unlock_exclusive, thumbShapeParams, chapterNumberShapeParams.build(), chapterTitleShapeParams.build(), publishedDateShapeParams.build())

        return rootView
    }

    inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each color is resolved on the first bind that uses it and then reused for the life of
         * this holder.
         */
        private val orangeColor by lazy { ContextCompat.getColor(itemView.context, R.color.orange) }
        private val black4Color by lazy { ContextCompat.getColor(itemView.context, R.color.black4) }
        private val grey2Color by lazy { ContextCompat.getColor(itemView.context, R.color.grey2) }

        fun bindData(data: ChapterResponse) {
            val epiTextView = itemView.findViewById<TextView>(ViewIds.txvEpisode)
            epiTextView.text = data.episode

            val titleTextView = itemView.findViewById<TextView>(ViewIds.txvTitle)
            titleTextView.text = data.name

            val dateTextView = itemView.findViewById<TextView>(ViewIds.txvDate)
            // releaseDate is multiplied by 1000 and passed as milliseconds, so a value of
            // 1,600,000,000 becomes 1,600,000,000,000.
            dateTextView.text = DateFormatter.format(data.releaseDate * 1000, 5)

            GlideApp
                    .with(itemView.context)
                    .load(data.image?.cover)
                    .dontAnimate()
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(ViewIds.imgThumb))

            // Both branches set the visibility and text color of every view they toggle, because a
            // recycled holder keeps whatever state the previous chapter left in it.
            if (!data.purchased) {
                epiTextView.setTextColor(orangeColor)
                titleTextView.setTextColor(orangeColor)
                dateTextView.setTextColor(orangeColor)

                val unlockImgView = itemView.findViewById<ImageView>(ViewIds.imgUnlock)
                unlockImgView.visibility = View.GONE

                val divider = itemView.findViewById<View>(ViewIds.div1)
                divider.visibility = View.GONE

                val keyContainer = itemView.findViewById<ConstraintLayout>(ViewIds.constKey)
                keyContainer.visibility = View.VISIBLE

                val lockTextView = itemView.findViewById<TextView>(ViewIds.txvLock)
                lockTextView.text = data.point.toString()

                val lockTextContainer = itemView.findViewById<RelativeLayout>(ViewIds.relLock)
                lockTextContainer.visibility = View.VISIBLE

                val likeCountTextView = itemView.findViewById<TextView>(ViewIds.txvLikeCount)
                likeCountTextView.visibility = View.GONE
            } else {
                epiTextView.setTextColor(black4Color)
                titleTextView.setTextColor(black4Color)
                dateTextView.setTextColor(grey2Color)

                val keyContainer = itemView.findViewById<ConstraintLayout>(ViewIds.constKey)
                keyContainer.visibility = View.GONE

                val unlockImgView = itemView.findViewById<ImageView>(ViewIds.imgUnlock)
                unlockImgView.visibility = View.VISIBLE

                val divider = itemView.findViewById<View>(ViewIds.div1)
                divider.visibility = View.VISIBLE

                val lockTextContainer = itemView.findViewById<RelativeLayout>(ViewIds.relLock)
                lockTextContainer.visibility = View.GONE

                val likeCountTextView = itemView.findViewById<TextView>(ViewIds.txvLikeCount)
                likeCountTextView.visibility = View.VISIBLE
                // abbreviateCount shortens the like count before it is formatted into the label
                // string.
                likeCountTextView.text = itemView.resources.getString(R.string.label_likes_count, ComicUtils.abbreviateCount(data.likeCount))
            }

            // The listener is replaced on each bind. data is captured at bind time, but
            // adapterPosition is read when the tap happens, so it reflects the row's current
            // position and can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener {
                if (data.purchased)
                    listener.onChapterOpened(data.alias)
                else
                    listener.onUnlockRequested(data.point, data.episode, data.alias, adapterPosition, data.unlockSku?.sku, data.unlockSku?.point)
            }
        }
    }

}
