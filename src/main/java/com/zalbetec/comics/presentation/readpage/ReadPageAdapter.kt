/*
 * Builds the reading screen for one chapter as a single RecyclerView list. The list holds an
 * optional colored header, one row per page slice, and a footer with like, subscribe and share
 * controls. After the footer come optional feedback, ad and recommendation rows, then a comment
 * section. getItemCount and getItemViewType both derive every row position from the same inputs:
 * headerSize, hideFeedback, showAd, layoutMode, recommendations and commentState. Any new row must
 * therefore be added to both methods and to the commentsPosition arithmetic. In LAYOUT_LONG_SCROLL
 * each comment is its own row, with a state row, a see-all row and a trailing spacer; in other
 * modes one compact row shows at most two comments. Comment mutations pair each list change with
 * the matching notification, and binding a slice starts a chained Glide preload of the following
 * slices.
 */
package com.zalbetec.comics.presentation.readpage

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.data.model.Page
import com.zalbetec.comics.data.model.Panel
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeComicViewHolder
import com.zalbetec.comics.util.callback.OnChapterActionListener
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.glide.GlideRequest
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.ui.CommentViewHolder
import com.zalbetec.comics.util.ui.SizedViewHolder
import com.zalbetec.commons.attributes.ScreenUtils
import com.zalbetec.commons.recyclerview.GridSpacingDecoration
import com.zalbetec.commons.recyclerview.ItemDecoration
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import timber.log.Timber
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * The adapter also implements CommentVoteListener through onVote and onReload. The constructor
 * flags stay fixed for its lifetime, while updateChapter can swap chapter and comic. A headerSize
 * of zero or less removes the top header row, and every position after it moves up by one.
 */
class ReadPageAdapter(private var chapter: ChapterResponse, comic: ComicData?, private val headerSize: Int, private val itemSpacing: Int, private val showAd: Boolean, private val readPageListener: ReadPageListener, val layoutMode: Int, private val hideFeedback: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommentViewHolder.CommentVoteListener {
    /**
     * Read once from the chapter in init; updateChapter never replaces it, so the number of slice
     * rows stays fixed after construction.
     */
    private var slices: List<Page>?
    private var comments: MutableList<Comment>? = null
    /**
     * May be null; isComicLocked and the slice height setup both check for that before reading
     * fields.
     */
    private var comic: ComicData?
    private var likeEnabled: Boolean
    /**
     * Toggled by setSubscribeEnabled; the footer disables and dims the subscribe control when it
     * is false.
     */
    private var subscribeEnabled = true
    /**
     * Slice index where the current preload window starts. It moves on every slice bind, and
     * pending preload callbacks compare against its latest value, not the value they started with.
     */
    private var preloadPosition = 0
    /**
     * Slice indices whose preload has been issued. An index is set to true as soon as the request
     * starts and reset to false on failure, so a later bind can retry it.
     */
    private val loadedImages = SparseBooleanArray()
    /**
     * Holds one of the COMMENT_* constants. It starts at 0, which matches none of them, so
     * isCommentListHidden counts a state row from the start and that row binds with no branch
     * selected.
     */
    private var commentState = 0
    /**
     * Comment vote marks keyed by adapter position; onVote fills it and onReload empties it.
     */
    private val checkedStates = SparseBooleanArray()
    /**
     * Receives every user action in the list: touches on slices and on the error view, panel
     * links, recommendation clicks, comment section actions and the footer buttons.
     */
    interface ReadPageListener : OnChapterActionListener {
        fun onImageTouch(motionEvent: Int)
        fun onLinkClicked(link: Panel?, panelPosition: Int)
        fun onComicClicked(comic: Comic?)
        fun onSeeAllClicked()
        fun onWriteCommentClicked()
        fun onShareClicked()
        fun onFeedbackYesClicked()
        fun onFeedbackNoClicked()
        fun onCommentsRefreshed()
        fun onLikeClicked(like: Boolean)
        fun onSubscribeClicked(subscribe: Boolean)
    }

    /**
     * Creates the holder for a type returned by getItemViewType. The header type is a bare View
     * that onBindViewHolder sizes later, and any unmatched type falls through to a slice row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var v: View
        when (viewType) {
            HEADER_VIEW_TYPE -> {
                v = View(parent.context)
                v.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                return SizedViewHolder(v)
            }
            COMMENT_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_comment, parent, false)
                return CommentViewHolder(v, readPageListener)
            }
            FOOTER_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_read_page_info, parent, false)
                // The footer gets layoutMode and showAd so it can show or hide its own AdView.
                return FooterViewHolder(v, layoutMode, showAd)
            }
            RECOMMENDATION_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_read_page_recommendations, parent, false)
                // layoutMode is passed as the holder's padding argument, where it chooses between
                // a horizontal strip and a grid.
                return RecommendationsViewHolder(v, layoutMode)
            }
            COMMENT_HEADER_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_read_page_comment_header, parent, false)
                return CommentHeaderViewHolder(v)
            }
            AD_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_read_page_ad, parent, false)
                return AdViewHolder(v)
            }
            COMPACT_COMMENT_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_read_page_comment_compact, parent, false)
                return CompactCommentViewHolder(v)
            }
            FEEDBACK_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_read_page_feedback, parent, false)
                return FeedbackViewHolder(v)
            }
            COMMENT_STATE_TYPE -> {
                v = inflater.inflate(R.layout.item_comment_state, parent, false)
                return CommentStateViewHolder(v)
            }
            SEE_ALL_VIEW_TYPE -> {
                v = inflater.inflate(R.layout.item_see_all_comments, parent, false)
                return SeeAllViewHolder(v)
            }
            else -> {
                v = inflater.inflate(R.layout.item_comic_slice, parent, false)
                return SliceViewHolder(v)
            }
        }
    }

    /**
     * Dispatches on the same type that created the holder, so the casts hold only while
     * getItemViewType gives the same answer for a position between creation and binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER_VIEW_TYPE -> {
                val sizedViewHolder = holder as SizedViewHolder
                // The header type serves two rows: the top header at position 0, which is
                // headerSize tall and primary-colored, and the long-scroll trailing spacer, which
                // is itemSpacing tall and transparent.
                var h = itemSpacing
                if (position == 0) {
                    h = headerSize
                }
                val colorResId = if (position == 0) R.color.colorPrimary else R.color.transparent
                sizedViewHolder.setSizeAndColor(ViewGroup.LayoutParams.MATCH_PARENT, h, colorResId)
            }
            SLICE_VIEW_TYPE -> {
                val sliceViewHolder = holder as SliceViewHolder
                val slice = getSliceAt(position)
                sliceViewHolder.bindSlice(slice)
                val context = sliceViewHolder.itemView.context
                // position + 1 is the adapter position of the next row, and preloadImages uses it
                // directly as a slice index.
                preloadImages(context, position + 1)
            }
            FOOTER_VIEW_TYPE -> {
                val footViewHolder = holder as FooterViewHolder
                footViewHolder.bindFooter()
            }
            COMMENT_VIEW_TYPE -> {
                val commentViewHolder = holder as CommentViewHolder
                val comment = getCommentAt(position)
                // The vote mark is looked up by adapter position, the same key onVote stored.
                val selectionState = isCommentSelected(position)
                commentViewHolder.bind(comment, selectionState, true)
            }
            RECOMMENDATION_VIEW_TYPE -> {
                val recommendationsViewHolder = holder as RecommendationsViewHolder
                recommendationsViewHolder.bindRecommendations()
            }
            COMMENT_HEADER_VIEW_TYPE -> {
                val headerViewHolder = holder as CommentHeaderViewHolder
                headerViewHolder.bindCommentHeader()
            }
            AD_VIEW_TYPE -> {
                val adViewHolder = holder as AdViewHolder
                adViewHolder.bindAd()
            }
            COMPACT_COMMENT_VIEW_TYPE -> {
                val compactCommentViewHolder = holder as CompactCommentViewHolder
                // The whole stored list is passed in; the inner adapter caps what it displays.
                compactCommentViewHolder.bindCompactComments(comments)
            }
            FEEDBACK_VIEW_TYPE -> {
                val feedbackViewHolder = holder as FeedbackViewHolder
                feedbackViewHolder.bindFeedback()
            }
            COMMENT_STATE_TYPE -> {
                val commentStateViewHolder = holder as CommentStateViewHolder
                commentStateViewHolder.bindCommentState()
            }
            SEE_ALL_VIEW_TYPE -> {
                val seeAllViewHolder = holder as SeeAllViewHolder
                seeAllViewHolder.bindSeeAll()
            }
            else -> {
            }
        }
    }

    /**
     * Counts rows in the order getItemViewType assigns them. Example: long scroll with a header, 3
     * slices, feedback, ad, recommendations, comments still loading and commentCount 5. That gives
     * 1 + 3 + 1 footer, then +1 ad, +1 feedback, +1 recommendations, +1 comment header, +0
     * comments, +1 state row, +1 see-all and +1 spacer, for 12 rows.
     */
    override fun getItemCount(): Int {
        var count = headerOffset
        // The +1 is the footer row placed directly after the slices.
        count += slices!!.size + 1
        // The ad row exists only in long scroll; in the other mode the footer shows its own AdView
        // instead.
        if (showAd && layoutMode == LAYOUT_LONG_SCROLL) count++
        if (!hideFeedback) count++
        if (hasRecommendedComics()) count++
        count++
        if (layoutMode == LAYOUT_LONG_SCROLL) {
            // Only long scroll lists comments as rows; the other mode keeps them inside the single
            // compact row counted just above.
            count += getCommentCount()
            // While comments are loading, failed or empty, one state row stands in for the comment
            // rows.
            if (isCommentListHidden()) count++
            if (hasManyPages()) count++
            count++
        }
        return count
    }

    /**
     * Resolves a position by testing fixed slots from top to bottom, and the order matters:
     * without the first check the last row would land in the comment branch. With the getItemCount
     * example, 0 is the header, 1-3 are slices, 4 is the footer, 5 feedback, 6 the ad and 7
     * recommendations. Then come 8 the comment header, 9 the state row, 10 see-all and 11 the
     * spacer.
     */
    override fun getItemViewType(position: Int): Int {
        val hasHeader = hasHeader() && position == 0
        val hasFooter = position == itemCount - 1 && layoutMode == LAYOUT_LONG_SCROLL
        when {
            hasHeader || hasFooter -> {
                return HEADER_VIEW_TYPE
            }
            position < sliceItemCount -> {
                return SLICE_VIEW_TYPE
            }
            // sliceItemCount is the first position past the slices, which is always the footer.
            position == sliceItemCount -> {
                return FOOTER_VIEW_TYPE
            }
            // When feedback is shown, getSliceEnd is sliceItemCount + 1, so feedback sits right
            // after the footer. When it is hidden this slot is skipped and the ad slot begins
            // right after the footer.
            position == getSliceEnd() && !hideFeedback -> {
                return FEEDBACK_VIEW_TYPE
            }
            position == getSliceEnd() + 1 && showAd && layoutMode == LAYOUT_LONG_SCROLL -> {
                return AD_VIEW_TYPE
            }
            // getAdPosition is the slot after the optional ad; recommendations use it, and it
            // becomes commentsPosition when there are no recommendations.
            position == getAdPosition() && hasRecommendedComics() -> {
                return RECOMMENDATION_VIEW_TYPE
            }
            position == commentsPosition -> {
                // The comment slot holds the write-comment header in long scroll and the compact
                // comment block otherwise.
                return if (layoutMode == LAYOUT_LONG_SCROLL) COMMENT_HEADER_VIEW_TYPE else COMPACT_COMMENT_VIEW_TYPE
            }
            position == commentsPosition + 1 && isCommentListHidden() -> {
                return COMMENT_STATE_TYPE
            }
            // See-all sits just above the trailing spacer.
            hasManyPages() && position == itemCount - 2 -> {
                return SEE_ALL_VIEW_TYPE
            }
            else -> {
                // Every remaining position between the comment header and see-all is a comment
                // row.
                return COMMENT_VIEW_TYPE
            }
        }
    }

    /**
     * Uses the chapter's commentCount rather than the loaded list size, so see-all appears
     * whenever the chapter has more than three comments.
     */
    private fun hasManyPages(): Boolean {
        return chapter.commentCount > 3
    }

    /**
     * True only for a non-null comic whose oneshot is 1; the footer hides its subscribe control in
     * that case.
     */
    val isComicLocked: Boolean
        get() = comic != null && comic!!.oneshot == 1

    /**
     * Any state other than COMMENT_LOADED counts as hidden, including the initial 0.
     */
    private fun isCommentListHidden(): Boolean {
        return commentState != COMMENT_LOADED
    }

    /**
     * True once loading finished, with or without comments; false while loading, after an error,
     * or before the first load.
     */
    val isCommentStateActive: Boolean
        get() = commentState == COMMENT_LOADED || commentState == COMMENT_NO_DATA

    private fun hasHeader(): Boolean {
        return headerSize > 0
    }

    val headerOffset: Int
        get() = if (hasHeader()) 1 else 0

    val sliceCount: Int
        get() = slices!!.size

    /**
     * Adapter position just past the last slice, which is also the footer position. For example, 3
     * slices with a header give 4.
     */
    val sliceItemCount: Int
        get() = if (hasHeader()) slices!!.size + 1 else slices!!.size

    /**
     * Last position of the block that follows the slices: the footer when feedback is hidden,
     * otherwise the feedback row.
     */
    private fun getSliceEnd(): Int {
        return if (hideFeedback) {
            sliceItemCount
        } else {
            sliceItemCount + 1
        }
    }

    /**
     * One past getSliceEnd, pushed one further when the long-scroll ad row is present.
     */
    private fun getAdPosition(): Int {
        var adPosition = getSliceEnd() + 1
        if (showAd && layoutMode == LAYOUT_LONG_SCROLL) adPosition++
        return adPosition
    }

    /**
     * Adapter position of the comment header or compact block, placed after the optional ad and
     * recommendation rows.
     */
    val commentsPosition: Int
        get() {
            var commentPosition = getSliceEnd() + 1
            if (showAd && layoutMode == LAYOUT_LONG_SCROLL) commentPosition++
            if (hasRecommendedComics()) commentPosition++
            return commentPosition
        }

    /**
     * Maps an adapter position to a list index by skipping the comment header row. Positions
     * outside the list, such as the state or see-all rows, return null. Example: with
     * commentsPosition 8, position 10 maps to index 1.
     */
    private fun getCommentAt(position: Int): Comment? {
        Timber.d("get comment at adapterPosition %d", position)
        if (comments != null) {
            Timber.d("comment not null")
            val commentPosition = position - commentsPosition - 1
            Timber.d("trying to get comment at real position: %d, where comment count is %d", commentPosition, if (comments != null) comments!!.size else null)
            if (commentPosition in comments!!.indices) {
                return comments!![commentPosition]
            }
        }
        Timber.d("comment null")
        return null
    }

    private fun getCommentCount(): Int {
        return if (comments != null) comments!!.size else 0
    }

    /**
     * Converts an adapter position to a slice index by removing the header offset, and returns
     * null past the last slice.
     */
    private fun getSliceAt(i: Int): Page? {
        var position = i
        position -= if (hasHeader()) 1 else 0
        return if (position < sliceCount) {
            slices!![position]
        } else {
            null
        }
    }

    /**
     * Replaces chapter and comic but keeps the original slices. Only the footer at sliceItemCount
     * is rebound, so other rows that read chapter show the new data on their next bind.
     */
    fun updateChapter(comic: ComicData?, chapter: ChapterResponse) {
        this.chapter = chapter
        this.comic = comic
        notifyItemChanged(sliceItemCount)
    }

    /**
     * Starts a new preload window at position; a position past the last slice does nothing.
     */
    private fun preloadImages(context: Context, position: Int) {
        Timber.d("preloadImagesFromPosition: %d", position)
        preloadPosition = position
        if (position < slices!!.size) {
            preloadImage(context, position)
        }
    }

    // Preloads at most five slices ahead of the last bound one
    private fun preloadImage(context: Context, position: Int) {
        // The window covers indices preloadPosition through preloadPosition + 4. For example,
        // after adapter position 2 binds, preloadPosition is 3 and indices 3 to 7 are fetched in
        // turn.
        if (position < preloadPosition + 5) {
            // A slice that was already started is skipped synchronously, and the chain moves on to
            // the next index.
            if (!loadedImages.get(position, false)) {
                Timber.d("preloadImage: %d / %s", position, slices!![position].image)
                loadImage(context, slices!![position].image, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Clearing the mark lets a later bind retry this slice; this chain stops
                        // here.
                        loadedImages.put(position, false)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        Timber.d("%d loaded successfully", position)
                        // Each finished image starts the next one, so within one chain the
                        // preloads run one after another rather than all at once.
                        if (position + 1 < slices!!.size) {
                            preloadImage(context, position + 1)
                        }
                        return false
                    }
                }).preload()
                // Marked right after the request is issued, so repeated binds inside the window do
                // not issue it again.
                loadedImages.put(position, true)
            } else if (position + 1 < slices!!.size) {
                preloadImage(context, position + 1)
            }
        }
    }

    private fun hasRecommendedComics(): Boolean {
        return chapter.recommendation != null && chapter.recommendation!!.isNotEmpty()
    }

    /**
     * Stores the flag and, when refresh is true, rebinds only the footer row, where the like
     * control reads it.
     */
    fun setLikeEnabled(enabled: Boolean, refresh: Boolean) {
        likeEnabled = enabled
        if (refresh) notifyItemChanged(sliceItemCount)
    }

    /**
     * Stores the flag and, when refresh is true, rebinds only the footer row, where the subscribe
     * control reads it.
     */
    fun setSubscribeEnabled(enabled: Boolean, refresh: Boolean) {
        subscribeEnabled = enabled
        if (refresh) notifyItemChanged(sliceItemCount)
    }

    /**
     * Long scroll keeps the full list, and other modes keep topComments for the compact block. The
     * list reference itself is stored, so later add, remove and clear calls act on the caller's
     * list.
     */
    fun setComments(comments: MutableList<Comment>, topComments: MutableList<Comment>) {
        this.comments = if (layoutMode == LAYOUT_LONG_SCROLL) comments else topComments
        // An empty list gives COMMENT_NO_DATA, which keeps the state row counted and shows its
        // empty view.
        commentState = if (getCommentCount() > 0) COMMENT_LOADED else COMMENT_NO_DATA
        // Rebinds every row below the comment header so the state row or comment rows pick up the
        // new state.
        refreshComments()
    }

    /**
     * The removal notice covers the old comment rows, and the state row is inserted in their place
     * when it was not shown before. The state then moves to
     * COMMENT_LOADING so the skeleton shows while the listener reloads.
     */
    fun clearComments() {
        if (comments != null) {
            val oldSize = comments!!.size
            comments?.clear()
            if (layoutMode == LAYOUT_LONG_SCROLL) {
                if (oldSize > 0) notifyItemRangeRemoved(commentsPosition + 1, oldSize)
                if (commentState == COMMENT_LOADED) notifyItemInserted(commentsPosition + 1)
            } else {
                // In compact mode the single block row is rebound instead of removing rows.
                if (oldSize > 0) notifyItemChanged(commentsPosition)
            }
        }
        commentState = COMMENT_LOADING
        refreshComments()
        // Called last, once the state is already COMMENT_LOADING and the rows have been notified.
        readPageListener.onCommentsRefreshed()
    }

    /**
     * Switches the state row to its error view; a tap there leads back to clearComments to retry.
     */
    fun setCommentsFailed() {
        commentState = COMMENT_ERROR
        refreshComments()
    }

    /**
     * A new comment goes to the top of the list, which is the first row under the comment header.
     */
    fun addComment(comment: Comment) {
        Timber.d("add comment %s", comment.text)
        if (comments == null) comments = ArrayList()
        comments!!.add(0, comment)
        if (layoutMode == LAYOUT_LONG_SCROLL) {
            when (commentState) {
                // The empty state row at commentsPosition + 1 becomes the new comment row. The row
                // count is unchanged, so a change notice replaces an insertion.
                COMMENT_NO_DATA -> {
                    commentState = COMMENT_LOADED
                    notifyItemChanged(commentsPosition + 1)
                }
                else -> {
                    // In any other state a new row is announced at commentsPosition + 1.
                    notifyItemInserted(commentsPosition + 1)
                }
            }
        } else {
            // In compact mode only the block row is rebound.
            notifyItemChanged(commentsPosition)
        }
    }

    /**
     * In long scroll, position is an adapter position converted to a list index; in the other mode
     * it is used directly as a list index. Example: with commentsPosition 8, adapter position 10
     * replaces list index 1.
     */
    fun updateComment(comment: Comment, position: Int) {
        if (comments == null) return
        if (layoutMode == LAYOUT_LONG_SCROLL) {
            val commentPosition = position - commentsPosition - 1
            comments!![commentPosition] = comment
            notifyItemChanged(position)
        } else {
            comments!![position] = comment
            notifyItemChanged(commentsPosition)
        }
    }

    /**
     * Uses the same position convention as updateComment. In long scroll, emptying the list brings
     * the state row back.
     */
    fun removeComment(position: Int) {
        if (comments == null) return
        if (layoutMode == LAYOUT_LONG_SCROLL) {
            val commentPosition = position - commentsPosition - 1
            val comment = getCommentAt(position)
            if (comment != null && comment.index == 0 && comment.replies != null && comment.replies!!.isNotEmpty()) {
                // A parent comment is directly followed by its reply, which shifts into its place
                comments!!.removeAt(commentPosition)
                comments!!.removeAt(commentPosition)
                notifyItemRangeRemoved(position, 2)
            } else {
                comments!!.removeAt(commentPosition)
                notifyItemRemoved(position)
            }
            // When the last comment goes, the state row returns in the empty state and takes the
            // freed slot.
            if (comments!!.isEmpty()) {
                commentState = COMMENT_NO_DATA
                notifyItemInserted(commentsPosition + 1)
            }
        } else {
            comments!!.removeAt(position)
            notifyItemChanged(commentsPosition)
        }
    }

    /**
     * The range starts just below the comment header and runs to the end of the list.
     */
    private fun refreshComments() {
        notifyItemRangeChanged(commentsPosition + 1, itemCount - commentsPosition)
    }

    /**
     * Builds a request without starting it; callers finish it with preload() or into(). Images are
     * kept untransformed and software-backed, and the URL itself serves as the cache signature.
     */
    private fun loadImage(context: Context, url: String, listener: RequestListener<Drawable>): GlideRequest<Drawable> {
        return GlideApp
            .with(context)
            .load(url)
            .dontTransform()
            .disallowHardwareConfig()
            .optionalFitCenter()
            .dontAnimate()
            .listener(listener)
            .signature(ObjectKey(url))
    }

    /**
     * Marks the row and rebinds it. For a top-level comment with replies, the same mark repeats on
     * the next row, and again while that row is also such a parent. Example: voting on position 9,
     * whose comment has replies, also marks 10.
     */
    override fun onVote(position: Int, liked: Boolean) {
        checkedStates.put(position, liked)
        notifyItemChanged(position)
        val comment = getCommentAt(position)
        if (comment != null && comment.index == 0 && comment.replies != null && comment.replies!!.size > 0) {
            onVote(position + 1, liked)
        }
    }

    /**
     * Returns VOTE_UP for rows stored as liked. Rows never voted on, or stored with liked false,
     * return VOTE_NORMAL.
     */
    fun isCommentSelected(position: Int): Int {
        return if (checkedStates.get(position)) VOTE_UP else VOTE_NORMAL
    }

    /**
     * Rebinds each marked row before clearing so the marks disappear on screen. The loop reads
     * keys by index, so it must run before clear.
     */
    override fun onReload() {
        val checkedCount = checkedStates.size()
        for (position in 0 until checkedCount) {
            notifyItemChanged(checkedStates.keyAt(position))
        }
        checkedStates.clear()
    }

    /**
     * Shows one page slice scaled to screen width, with transparent touch areas over its panels
     * and a retry view when loading fails.
     */
    inner class SliceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: FrameLayout = itemView.findViewById(R.id.root)
        private val imageView: ImageView = itemView.findViewById(R.id.img)
        private val clickArea: FrameLayout = itemView.findViewById(R.id.frmClickArea)
        /**
         * Assigned in init; every use goes through a null-safe call.
         */
        private val loadingView: LottieAnimationView?
        private val errorView: ImageView?
        private val backgroundColor = ContextCompat.getColor(itemView.context, R.color.orange_75p)
        /**
         * Screen width divided by 700, set in init; panel coordinates and the initial height are
         * multiplied by it.
         */
        private var scale = 0.0
        private var initialized = false
        /**
         * True only after the current image has loaded; panel touches and clicks are ignored until
         * then.
         */
        private var loaded = false
        /**
         * Bottom spacing in dp, used only for comics with orientation 2 in long scroll.
         */
        private val bottomMarginDp = 15

        /**
         * Removes panel views left from the slice this holder showed before, then resets the error
         * view, loads the image and adds the new panels.
         */
        fun bindSlice(slice: Page?) {
            clickArea.removeAllViews()
            setupErrorView(slice!!.image)
            loadImage(slice.image)
            if (slice.hasPanels()) addLinks(slice.panels)
        }

        private fun addLinks(links: List<Panel>) {
            var position = 0
            for (link in links) {
                // Panel rectangles are given in a 700-wide space. On a 1080 px screen the scale is
                // about 1.543, so a panel with left 350 lands at 540 px.
                val params = FrameLayout.LayoutParams((link.width * scale).toInt(), (link.height * scale).toInt())
                params.topMargin = (link.top * scale).toInt()
                params.leftMargin = (link.left * scale).toInt()
                // Captured on each pass so every click reports its own index in the panels list.
                val panelPosition = position
                val view = View(itemView.context)
                view.setOnTouchListener { v, event ->
                    if (loaded) readPageListener.onImageTouch(event.action)
                    // Returning false leaves the event unconsumed, so the click listener still
                    // fires.
                    false
                }
                view.setOnClickListener { v ->
                    if (loaded) readPageListener.onLinkClicked(link, panelPosition)
                }
                view.setLayoutParams(params)
                clickArea.addView(view)
                position++
            }
        }

        private fun loadImage(url: String) {
            // Reset so the links stay inactive until this new image arrives.
            loaded = false
            this@ReadPageAdapter.loadImage(itemView.context, url, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    errorView?.visibility = View.VISIBLE
                    // Returning false lets Glide continue its own failure handling as well.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    Timber.d("load %s as firstResource = %b from %s", url, isFirstResource, dataSource.toString())
                    if (loadingView != null && loadingView.visibility == View.VISIBLE) {
                        loadingView.visibility = View.GONE
                    }
                    loaded = true
                    // Sets the item background to white once the page image is ready.
                    itemView.setBackgroundColor(Color.WHITE)
                    return false
                }
            }).into(imageView)
        }

        /**
         * The error view forwards touches whether or not an image is loaded. A tap retries by
         * hiding it, showing the loading view and requesting the same URL. Both views start hidden
         * on every bind.
         */
        private fun setupErrorView(url: String) {
            errorView?.setOnTouchListener { v, event ->
                readPageListener.onImageTouch(event.action)
                false
            }
            errorView?.setOnClickListener { v ->
                errorView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
                loadImage(url)
            }
            loadingView?.visibility = View.GONE
            errorView?.visibility = View.GONE
        }

        /**
         * Runs once per holder and fixes the item height before any image arrives. For example,
         * 1000 × 1080 / 700 gives about 1542 px on a 1080 px screen.
         */
        init {
            loadingView = itemView.findViewById(R.id.loadingView)
            errorView = itemView.findViewById(R.id.errorView)
            if (!initialized) {
                val params = rootView.layoutParams as RecyclerView.LayoutParams
                val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
                scale = screenWidth / 700.0
                params.height = (1000 * scale).toInt()
                // For comics with orientation 2 in long scroll, the same bottom margin goes on
                // both the item and its click area, keeping panels aligned with the image.
                if (comic != null && comic!!.orientation == 2 && layoutMode == LAYOUT_LONG_SCROLL) {
                    val bottomMargin = ScreenUtils.dpToPx(itemView.context.resources, bottomMarginDp)
                    val clickAreaParams = clickArea.layoutParams as FrameLayout.LayoutParams
                    clickAreaParams.bottomMargin = bottomMargin
                    clickArea.layoutParams = clickAreaParams
                    params.bottomMargin = bottomMargin
                }
                rootView.layoutParams = params
                initialized = true
            }
        }
    }

    /**
     * Binds like, subscribe and share controls from chapter and comic, and shows its AdView in one
     * mode only.
     */
    inner class FooterViewHolder(itemView: View, private val mode: Int, private val adEnabled: Boolean) : RecyclerView.ViewHolder(itemView) {
        private val likedLabel = itemView.resources.getString(R.string.label_liked_true)
        private val notLikedLabel = itemView.resources.getString(R.string.label_liked_false)
        private val subscribedLabel = itemView.resources.getString(R.string.label_subscribed_true)
        private val notSubscribedLabel = itemView.resources.getString(R.string.label_subscribed_false)
        fun bindFooter() {
            // The AdView is visible only when mode is 2 and ads are on; every other case hides it.
            if (mode == 2 && adEnabled) {
                val adView: AdView = itemView.findViewById(ViewIds.adView)
                adView.visibility = View.VISIBLE
            } else {
                val adView: AdView = itemView.findViewById(ViewIds.adView)
                adView.visibility = View.GONE
            }
            val likeCount = chapter.likeCount
            // A reactionType of 1 counts as liked; a click sends the opposite value, and the
            // actual change is left to the listener.
            val liked = chapter.reactionType == 1

            val linContainer: LinearLayout = itemView.findViewById(ViewIds.linContainerLike)
            linContainer.isEnabled = likeEnabled
            // Disabled controls are dimmed to 60% opacity.
            itemView.findViewById<LinearLayout>(ViewIds.linContainerLike).alpha = if (likeEnabled) 1f else 0.6f
            itemView.findViewById<TextView>(ViewIds.txvLike).text = if (liked) likedLabel else notLikedLabel
            itemView.findViewById<LinearLayout>(ViewIds.linContainerLike).isActivated = liked
            if (likeCount > 0) {
                val txvLikeCount: TextView = itemView.findViewById(ViewIds.txvLikeCount)
                txvLikeCount.text = ComicUtils.abbreviateCount(likeCount)
            } else {
                // A zero or negative count clears the text, so a recycled footer shows no stale
                // number.
                itemView.findViewById<TextView>(ViewIds.txvLikeCount).text = ""
            }
            itemView.findViewById<LinearLayout>(ViewIds.linContainerLike).setOnClickListener { v -> readPageListener.onLikeClicked(!liked) }
            // A locked comic hides the subscribe control entirely.
            if (isComicLocked) {
                itemView.findViewById<LinearLayout>(ViewIds.linContainerSubscribe).visibility = View.GONE
            } else {
                val linContainerSubscribe: LinearLayout = itemView.findViewById(ViewIds.linContainerSubscribe)
                linContainerSubscribe.visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(ViewIds.linContainerSubscribe).isEnabled = subscribeEnabled
                itemView.findViewById<LinearLayout>(ViewIds.linContainerSubscribe).alpha = if (subscribeEnabled) 1f else 0.6f
                val subscribed = comic!!.subscribed == 1
                val subscribersCount = comic!!.subscribersCount
                itemView.findViewById<TextView>(ViewIds.txvSubscribe).text = if (subscribed) subscribedLabel else notSubscribedLabel
                itemView.findViewById<LinearLayout>(ViewIds.linContainerSubscribe).isActivated = subscribed
                if (subscribersCount > 0) {
                    val txvSubscribeCount: TextView = itemView.findViewById(ViewIds.txvSubscribeCount)
                    txvSubscribeCount.text = ComicUtils.abbreviateCount(subscribersCount)
                }
                itemView.findViewById<LinearLayout>(ViewIds.linContainerSubscribe).setOnClickListener { view -> readPageListener.onSubscribeClicked(!subscribed) }
            }
            // A new ad is requested on every footer bind in that mode.
            if (mode == 2 && adEnabled) {
                val adRequest = AdRequest.Builder().build()
                val adView: AdView = itemView.findViewById(ViewIds.adView)
                adView.loadAd(adRequest)
            }
            itemView.findViewById<TextView>(ViewIds.txvShare).setOnClickListener { v -> readPageListener.onShareClicked() }
        }

    }

    /**
     * Hosts a nested list of recommended comics. Its padding argument is the layoutMode, which
     * picks a horizontal strip in long scroll and a three-column grid otherwise.
     */
    inner class RecommendationsViewHolder(itemView: View, private val padding: Int) : RecyclerView.ViewHolder(itemView), OnComicClickListener {
        private val dividerSize = itemView.resources.getDimensionPixelSize(R.dimen.divider_size_11dp)
        var adapter: RecommendationsAdapter? = null
            private set
        fun bindRecommendations() {
            // The nested adapter, decoration and layout manager are set up only on the first bind,
            // so rebinding never adds a decoration twice.
            if (adapter == null) {
                // The list starts empty. Items arrive through the load request listener, which
                // adds chapter.recommendation and turns off further loading.
                val recommendations: List<Comic> = ArrayList()
                val loadRequestListener: LoadMoreAdapter.LoadRequestListener = object : LoadMoreAdapter.LoadRequestListener {
                    override fun onLoadRequested() {
                        adapter!!.addItems(chapter.recommendation)
                        adapter!!.setHasMore(false)
                    }
                }
                if (padding == LAYOUT_LONG_SCROLL) {
                    adapter = RecommendationsAdapter(recommendations, true, this, loadRequestListener)
                    val decoration = ItemDecoration(0, true, false, 1479)
                    decoration.setSpacing(dividerSize)
                    itemView.findViewById<RecyclerView>(ViewIds.rv).addItemDecoration(decoration)
                    itemView.findViewById<RecyclerView>(ViewIds.rv).setLayoutManager(LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false))
                } else {
                    adapter = RecommendationsAdapter(recommendations, false, this, loadRequestListener)
                    val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.divider_size_6dp)
                    val gridSpacingDecoration = GridSpacingDecoration(0, margin, true, true, 1479)
                    itemView.findViewById<RecyclerView>(ViewIds.rv).addItemDecoration(gridSpacingDecoration)
                    itemView.findViewById<RecyclerView>(ViewIds.rv).setLayoutManager(GridLayoutManager(itemView.context, 3))
                }
                itemView.findViewById<RecyclerView>(ViewIds.rv).adapter = adapter
                adapter!!.loadMore(false)
            } else {
                // Later binds empty the nested adapter and request again; the listener reads
                // chapter at call time, so a chapter replaced by updateChapter is picked up.
                adapter!!.reset()
                adapter!!.loadMore(false)
            }
        }

        override fun onComicClick(comic: Comic, position: Int) {
            readPageListener.onComicClicked(comic)
        }

        /**
         * Small comic cards with no header rows; clicks go to mListener, which is the enclosing
         * holder and forwards them to readPageListener.
         */
        inner class RecommendationsAdapter(recommendationList: List<Comic>?, private val isHorizontal: Boolean, private val mListener: OnComicClickListener, loadRequestListener: LoadMoreAdapter.LoadRequestListener?) : LoadMoreAdapter<ChallengeComicViewHolder, Comic>(recommendationList, 0, loadRequestListener) {
            override fun getHeaderCount(): Int {
                return 0
            }

            override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ChallengeComicViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val v = inflater.inflate(R.layout.item_comic_small, parent, false)
                return ChallengeComicViewHolder(v, true, mListener, parent.context)
            }

            override fun bindItem(holder: ChallengeComicViewHolder, position: Int) {
                holder.bind(getItem(position))
            }

        }

    }

    inner class CommentHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCommentHeader() {
            itemView.findViewById<LinearLayout>(ViewIds.linWriteComment).setOnClickListener { v -> readPageListener.onWriteCommentClicked() }
        }

    }

    /**
     * Requests a fresh ad each time the row binds.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindAd() {
            val adRequest = AdRequest.Builder().build()
            itemView.findViewById<AdView>(ViewIds.adView).loadAd(adRequest)
        }

    }

    inner class CompactCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val allCommentsLabel = itemView.resources.getString(R.string.label_show_all_comments_with_count)
        /**
         * Rebuilds the nested adapter on every bind from the list passed in; the label shows
         * chapter.commentCount, not the number of comments shown.
         */
        fun bindCompactComments(compactComments: List<Comment>?) {
            itemView.findViewById<TextView>(ViewIds.txvAllCommentsCount).text = String.format(allCommentsLabel, chapter.commentCount)
            itemView.findViewById<RecyclerView>(ViewIds.rvCommentCompact).layoutManager = LinearLayoutManager(itemView.context)
            val adapter = CompactCommentAdapter(compactComments)
            itemView.findViewById<RecyclerView>(ViewIds.rvCommentCompact).adapter = adapter
            itemView.findViewById<TextView>(ViewIds.txvAddComment).setOnClickListener { v -> readPageListener.onWriteCommentClicked() }
            itemView.findViewById<TextView>(ViewIds.txvAllCommentsCount).setOnClickListener { v -> readPageListener.onSeeAllClicked() }
        }

        private inner class CompactCommentAdapter(private val compactComments: List<Comment>?) : RecyclerView.Adapter<CommentViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val v = inflater.inflate(R.layout.item_comment, parent, false)
                return CommentViewHolder(v, readPageListener)
            }

            override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
                holder.bind(compactComments!![position], true)
            }

            // Shows at most two comments
            override fun getItemCount(): Int {
                if (compactComments == null) return 0
                return if (compactComments.size <= 2) compactComments.size else 2
            }

        }

    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindFeedback() {
            itemView.findViewById<LinearLayout>(ViewIds.btnNo).setOnClickListener { v -> readPageListener.onFeedbackNoClicked() }
            itemView.findViewById<LinearLayout>(ViewIds.btnYes).setOnClickListener { v -> readPageListener.onFeedbackYesClicked() }
        }

    }

    /**
     * Shows the loading skeleton, the error view or the empty view for the comment section.
     * COMMENT_LOADED has no branch because the row is not counted in that state.
     */
    inner class CommentStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textWidth: Int
        private val cornerRadius: Int
        private val spacing: Int
        fun bindCommentState() {
            Timber.d("COMMENT_STATE: %d", commentState)
            when (commentState) {
                COMMENT_LOADING -> {
                    itemView.findViewById<TextView>(ViewIds.emptyView).visibility = View.GONE
                    itemView.findViewById<ImageView>(ViewIds.errorView).visibility = View.GONE
                    itemView.findViewById<FrameLayout>(ViewIds.loadingView).visibility = View.VISIBLE
                    showSkeleton()
                }
                COMMENT_ERROR -> {
                    itemView.findViewById<TextView>(ViewIds.emptyView).visibility = View.GONE
                    itemView.findViewById<ImageView>(ViewIds.errorView).visibility = View.VISIBLE
                    itemView.findViewById<FrameLayout>(ViewIds.loadingView).visibility = View.GONE
                }
                COMMENT_NO_DATA -> {
                    itemView.findViewById<TextView>(ViewIds.emptyView).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ViewIds.errorView).visibility = View.GONE
                    itemView.findViewById<FrameLayout>(ViewIds.loadingView).visibility = View.GONE
                }
            }
            // The retry listener is set on every bind but acts only in the error state.
            itemView.findViewById<ImageView>(ViewIds.errorView).setOnClickListener { onRetry() }
        }

        private fun onRetry() {
            // clearComments moves the state to COMMENT_LOADING and tells the listener comments are
            // being refreshed.
            if (commentState == COMMENT_ERROR) clearComments()
        }

        /**
         * The skeleton mirrors item_comment: an avatar circle, a name bar twice the default text
         * width, an author tag bar and a comment text bar.
         */
        private fun showSkeleton() {
            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).setupSkeleton(R.layout.item_comment
                    , com.norvevel.skeletonplaceholderview.CircleShape(R.id.imgBorder)
                    , com.norvevel.skeletonplaceholderview.RectShape.Builder(R.id.txvName).withWidth(textWidth * 2).withCornerRadius(cornerRadius.toFloat()).build()
                    , com.norvevel.skeletonplaceholderview.RectShape.Builder(R.id.txvTagAuthor).withWidth(textWidth).withCornerRadius(cornerRadius.toFloat()).withRadius(spacing).build()
                    , com.norvevel.skeletonplaceholderview.RectShape.Builder(R.id.txvCommentText).withCornerRadius(cornerRadius.toFloat()).build())
        }

        init {
            textWidth = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
            cornerRadius = itemView.resources.getDimensionPixelSize(R.dimen.radius_button)
            spacing = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
        }
    }

    /**
     * Shows the chapter's total comment count and opens the full comment list on tap.
     */
    inner class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val allCommentsLabel = itemView.resources.getString(R.string.label_show_all_comments_with_count)
        fun bindSeeAll() {
            itemView.findViewById<TextView>(ViewIds.txvAllCommentsCount).text = String.format(allCommentsLabel, chapter.commentCount)
            itemView.findViewById<TextView>(ViewIds.txvAllCommentsCount).setOnClickListener { v -> readPageListener.onSeeAllClicked() }
        }
    }

    /**
     * VOTE_* values come back from isCommentSelected, COMMENT_* values are commentState values,
     * and *_VIEW_TYPE values are row types. HEADER_VIEW_TYPE is also used for the trailing spacer.
     */
    companion object {
        const val VOTE_NORMAL = 70
        const val VOTE_UP = 71
        private const val COMMENT_LOADING = 601
        private const val COMMENT_ERROR = 602
        private const val COMMENT_LOADED = 603
        private const val COMMENT_NO_DATA = 604
        private const val HEADER_VIEW_TYPE = 0
        private const val SLICE_VIEW_TYPE = 1
        private const val FOOTER_VIEW_TYPE = 2
        private const val COMMENT_VIEW_TYPE = 3
        private const val COMMENT_STATE_TYPE = 4
        private const val SEE_ALL_VIEW_TYPE = 5
        private const val RECOMMENDATION_VIEW_TYPE = 6
        private const val COMMENT_HEADER_VIEW_TYPE = 7
        private const val AD_VIEW_TYPE = 8
        private const val COMPACT_COMMENT_VIEW_TYPE = 9
        private const val FEEDBACK_VIEW_TYPE = 10
        /**
         * The layoutMode value for long scroll; any other value gives the compact comment layout.
         */
        private const val LAYOUT_LONG_SCROLL = 1
    }

    /**
     * Runs after the property initializers. slices is read only here, so later chapters passed to
     * updateChapter keep these slices, and likeEnabled starts from the chapter's reactable flag.
     */
    init {
        slices = chapter.slices
        this.comic = comic
        likeEnabled = chapter.reactable
    }
}
