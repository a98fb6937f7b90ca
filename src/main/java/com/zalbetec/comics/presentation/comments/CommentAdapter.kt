/*
 * Feeds comment rows into a paged LoadMoreAdapter list. It inflates item_comment for each row and
 * builds a skeleton of the same layout as the loading placeholder, registering itself as the
 * placeholder creator in init. Votes that CommentViewHolder reports back are stored by row
 * position in selectedItems and turned into a selection type when the row binds. onReload redraws
 * those rows and forgets them. A top-level comment (index 0) that has replies is handled together
 * with the row after it, both when voting and when removing.
 */
package com.zalbetec.comics.presentation.comments

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.util.callback.OnChapterActionListener
import com.zalbetec.comics.util.ui.CommentViewHolder
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.SkeletonShape
import com.norvevel.skeletonplaceholderview.CircleShape
import com.norvevel.skeletonplaceholderview.RectShape

class CommentAdapter(
    data: List<Comment>,
    pageSize: Int,
    onRetryClickListener: LoadMoreAdapter.LoadRequestListener,
    private val commentListener: OnChapterActionListener
) : LoadMoreAdapter<CommentViewHolder, Comment>(data, pageSize, onRetryClickListener),
    LoadMoreAdapter.PlaceholderCreator, CommentViewHolder.CommentVoteListener {

    /**
     * Maps a row position to the isLike flag of its last vote. Only true counts as selected, so a
     * dislike stores false and binds the same as a row with no vote.
     */
    private val selectedItems: SparseBooleanArray = SparseBooleanArray()

    init {
        setPlaceholderCreator(this)
    }

    override fun getHeaderCount(): Int = 0

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_comment,
            parent, false
        )
        return CommentViewHolder(view, commentListener)
    }

    override fun bindItem(holder: CommentViewHolder, position: Int) {
        // The selection type is read from selectedItems at bind time, so the notifyItemChanged
        // after a vote is what makes it appear. This adapter passes true as the last argument
        // where ReplyAdapter passes false.
        holder.bind(
            getItem(position), getSelectionType(position), true
        )
    }

    override fun onVote(position: Int, isLike: Boolean) {
        // The vote is recorded and the row redrawn before its comment is looked up, so the row is
        // marked even when getItem returns null.
        selectedItems.put(position, isLike)
        notifyItemChanged(position)

        val parent = getItem(position)
        // Only a top-level comment (index 0) pulls the next row along. Example: voting at 3 on
        // such a comment with replies also marks 4, and the recursion stops there unless row 4 is
        // also index 0 with replies.
        if (parent == null || parent.index != 0) {
            return
        }
        val replies = parent.replies
        if (replies != null && replies.size > 0) {
            onVote(position + 1, isLike)
        }
    }

    override fun onReload() {
        // The keys are read before clear so each voted row is asked to redraw. The rebind then
        // finds no entry and gets 70.
        val size = selectedItems.size()
        for (i in 0 until size) {
            notifyItemChanged(selectedItems.keyAt(i))
        }
        selectedItems.clear()
    }

    fun removeCommentRows(position: Int) {
        val parent = getItem(position)
        // A row whose index is not 0 is removed on its own. A top-level comment with replies asks
        // removeItems for two rows from position, the same pair that onVote marks.
        if (parent.index != 0) {
            removeItem(position)
            return
        }
        val replies = parent.replies
        if (replies != null && replies.size > 0) {
            removeItems(position, 2)
        } else {
            removeItem(position)
        }
    }

    /** @return 71 when the position is selected, 70 otherwise.
     */
    fun getSelectionType(position: Int): Int {
        // SparseBooleanArray returns false for a missing key, so a position that was never voted
        // reads as 70.
        return if (selectedItems[position]) {
            71
        } else {
            70
        }
    }

    /**
     * Builds the loading row from the real comment layout: a circle over the avatar border, plus
     * rounded rects over the name (twice the default text width), the author tag (default width)
     * and the comment text, all using the button corner radius.
     */
    override fun createPlaceholder(parent: ViewGroup): View {
        val skeletonView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_skeleton_placeholder,
            parent, false
        )
        val skeletonPlaceholderView: SkeletonPlaceholderView =
            skeletonView.findViewById(R.id.skeletonPlaceholderView)
        val context: Context = parent.context

        val nameTextWidth: Int =
            context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        val rectRadius: Int = context.resources.getDimensionPixelSize(R.dimen.radius_button)
        val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
        skeletonPlaceholderView.setupSkeleton(
            R.layout.item_comment,
            *arrayOf<SkeletonShape>(
                CircleShape(R.id.imgBorder),
                RectShape.Builder(R.id.txvName)
                    .withWidth(nameTextWidth * 2)
                    .withCornerRadius(rectRadius.toFloat())
                    .build(),
                RectShape.Builder(R.id.txvTagAuthor)
                    .withWidth(nameTextWidth)
                    .withCornerRadius(rectRadius.toFloat())
                    .withRadius(spacing)
                    .build(),
                RectShape.Builder(R.id.txvCommentText)
                    .withCornerRadius(rectRadius.toFloat())
                    .build()
            )
        )

        return skeletonView
    }
}
