/*
 * Shows one parent comment and its replies in a RecyclerView. The comments list holds the parent
 * at index 0 and the replies after it. When hasMore is set, an extra show-more row sits at adapter
 * position 1, so toReplyIndex maps positions above 0 to list index position − 1. addComment seeds
 * the parent, addReplies inserts older batches just below it and drops the show-more row once none
 * remain, and appendComment adds new replies at the end. removeAt(0) empties everything and
 * reports onParentDeleted. Votes are stored by position in selectedItems, and a vote on the parent
 * marks every row.
 */
package com.zalbetec.comics.presentation.comments

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.util.callback.OnChapterActionListener
import com.zalbetec.comics.util.ui.CommentViewHolder
import java.util.Collections

class ReplyAdapter(private val mListener: ReplyListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommentViewHolder.CommentVoteListener {

    /**
     * Adds the show-more tap and parent deletion to OnChapterActionListener, which
     * CommentViewHolder also receives.
     */
    interface ReplyListener : OnChapterActionListener {
        fun onShowPrevious()
        fun onParentDeleted()
    }

    companion object {
        private const val TYPE_PARENT = 0
        private const val TYPE_SHOW_MORE = 1
    }

    /**
     * Holds the parent first, then the replies in display order, and never the show-more row.
     */
    private val comments: ArrayList<Comment> = ArrayList()
    private var isLoading: Boolean = false
    /**
     * Whether the show-more row exists at position 1. Every position-to-index calculation depends
     * on it.
     */
    private var hasMore: Boolean = false
    private val selectedItems: SparseBooleanArray = SparseBooleanArray()

    fun addComment(parentComment: Comment) {
        // Seeds hasMore from the parent's reply count and sends no change notification.
        hasMore = parentComment.replyCount > 0
        comments.add(parentComment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_PARENT -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_comment,
                    parent, false
                )
                return CommentViewHolder(view, mListener)
            }
            // TYPE_SHOW_MORE
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_comment_reply_show_more,
                    parent, false
                )
                return ShowMoreViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PARENT -> (holder as CommentViewHolder).bind(
                getComment(position),
                getSelectionType(position),
                false
            )
            TYPE_SHOW_MORE -> (holder as ShowMoreViewHolder).setLoadingVisible(isLoading)
        }
    }

    override fun getItemCount(): Int {
        // Example: a parent plus two loaded replies with more pending gives 3 + 1 = 4 rows.
        val size = comments.size
        return if (hasMore) {
            // We have first parent item and show previous replies item
            size + 1
        } else size
    }

    override fun getItemViewType(position: Int): Int {
        // With hasMore the rows are parent, show-more, replies; without it they are parent, then
        // replies.
        return if (hasMore && position == 1) TYPE_SHOW_MORE else TYPE_PARENT
    }

    override fun onVote(position: Int, isLike: Boolean) {
        // A vote on the parent marks positions 0 until itemCount and redraws every row.
        if (position == 0) {
            // All items should change since parent is voted
            val size = itemCount
            // Example: with 4 rows, keys 0–3 are marked, including the show-more row, which does
            // not read selection.
            for (i in 0 until size) {
                selectedItems.put(i, isLike)
            }
            notifyDataSetChanged()
        } else {
            // A vote on a reply marks only its own row.
            selectedItems.put(position, isLike)
            notifyItemChanged(position)
        }
    }

    /** @return 71 when the position is selected, 70 otherwise.
     */
    fun getSelectionType(position: Int): Int {
        return if (selectedItems[position]) {
            71
        } else {
            70
        }
    }

    override fun onReload() {
        val size = selectedItems.size()
        for (i in 0 until size) {
            notifyItemChanged(selectedItems.keyAt(i))
        }
        selectedItems.clear()
    }

    private fun toReplyIndex(position: Int): Int {
        // Skip the show previous replies row
        return if (position > 0 && hasMore) {
            // Example: with hasMore, position 2 is list index 1. Position 0 stays 0 in both cases.
            position - 1
        } else position
    }


    private fun getComment(position: Int): Comment? {
        return comments[toReplyIndex(position)]
    }

    fun addReplies(replies: List<Comment>, hasMore: Boolean) {
        insertReplies(replies, true, hasMore)
    }

    private fun insertReplies(replies: List<Comment>, reverse: Boolean, hasMore: Boolean) {
        if (reverse) {
            // Reverses the caller's list in place before inserting it.
            Collections.reverse(replies)
        }
        // Disable progress bar
        isLoading = false
        // Insert after the show previous replies row when it is shown
        val index = if (this.hasMore) {
            2
        } else {
            1
        }
        // Add reply as next child item
        comments.addAll(1, replies)
        // Example: with the show-more row present and two replies, they become list indices 1–2
        // and rows 2–3, above any replies already shown.
        notifyItemRangeInserted(index, replies.size)
        // Show previous replies if we have more else hide the view
        this.hasMore = hasMore
        // When more remain, row 1 is redrawn to drop its loading state. Otherwise it is reported
        // removed and the replies move up one row.
        if (hasMore) {
            notifyItemChanged(1)
        } else {
            notifyItemRemoved(1)
        }
    }

    fun appendComment(comment: Comment) {
        comment.incrementIndex()
        comments.add(comment)
        // itemCount already includes the new comment and any show-more row, so itemCount − 1 is
        // the new comment's row.
        notifyItemInserted(itemCount - 1)
    }

    fun replaceComment(position: Int, comment: Comment) {
        // keep the index of the replaced comment
        val commentPos = toReplyIndex(position)
        val oldComment = getComment(position)
        comment.index = oldComment!!.index
        comments[commentPos] = comment
        // position is the adapter row; it is converted to a list index only for the list write.
        notifyItemChanged(position)
    }

    fun clearReplies() {
        val size = comments.size
        // With only the parent present nothing is dropped, but loading is still reset and every
        // row redrawn.
        if (size > 1) {
            // Clear all and show top
            val topComment = comments[0]
            comments.clear()
            comments.add(topComment)
            // Recomputing hasMore from replyCount brings the show-more row back so earlier replies
            // can be loaded again.
            hasMore = topComment.replyCount > 0
        }
        isLoading = false
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        if (position == 0) {
            // The parent comment was deleted
            comments.clear()
            notifyDataSetChanged()
            hasMore = false
            isLoading = false
            mListener.onParentDeleted()
        } else {
            // Example: with hasMore, removing row 3 deletes list index 2.
            comments.removeAt(toReplyIndex(position))
            notifyItemRemoved(position)
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        // Row 1 is the show-more row, and it binds isLoading.
        notifyItemChanged(1)
    }

    /**
     * Row at position 1 that loads previous replies, shown while [hasMore] is set.
     */
    inner class ShowMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The loading animation is set to start from frame 2. Tapping the show-previous label only
         * calls onShowPrevious on the listener.
         */
        init {
            val loadingView: LottieAnimationView = `itemView`.findViewById(ViewIds.loadingView)
            loadingView.setMinFrame(2)
            val txvShowPrevious: TextView = `itemView`.findViewById(ViewIds.txvShowPrevious)
            txvShowPrevious.setOnClickListener { v: View ->
                mListener.onShowPrevious()
            }
        }

        /**
         * Swaps the show-previous label for the loading container and plays the animation, or does
         * the reverse and cancels it.
         */
        fun setLoadingVisible(visible: Boolean) {
            if (visible) {
                `itemView`.findViewById<TextView>(ViewIds.txvShowPrevious)
                    .setVisibility(View.GONE)
                `itemView`.findViewById<LinearLayout>(ViewIds.linLoading)
                    .setVisibility(View.VISIBLE)
                `itemView`.findViewById<LottieAnimationView>(ViewIds.loadingView)
                    .playAnimation()
            } else {
                `itemView`.findViewById<TextView>(ViewIds.txvShowPrevious)
                    .setVisibility(View.VISIBLE)
                `itemView`.findViewById<LottieAnimationView>(ViewIds.loadingView)
                    .cancelAnimation()
                `itemView`.findViewById<LinearLayout>(ViewIds.linLoading)
                    .setVisibility(View.GONE)
            }
        }
    }
}
