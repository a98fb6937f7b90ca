/*
 * Declares the presenter and view pair for a chapter's comment screen. The view calls presenter
 * actions with aliases, ids and list positions, and the presenter answers through the view
 * callbacks, handing the same position back so the view can change the right row.
 */
package com.zalbetec.comics.presentation.comments

import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.presentation.base.Contract

interface CommentContract {
    interface CommentPresenterContract: Contract.Presenter<CommentView> {
        fun refresh()

        fun postComment(commentText: String)

        /**
         * position is never sent to the server; the presenter hands it back to removeComment.
         */
        fun deleteComment(commentId: String, position: Int)

        fun reactToComment(commentId: String, type: Int, position: Int)

        fun setAliases(comicAlias: String, chapterAlias: String, parentCommentId: String?)

        fun fetchComment(comicAlias: String, chapterAlias: String, commentId: String)

        fun loadNextPage()
    }

    interface CommentView: Contract.View2 {

        fun showComment(comment: Comment)

        fun showComments(comments: List<Comment>, hasMore: Boolean)

        fun showParentComment(comment: Comment)

        fun showReaction(comment: Comment, position: Int)

        fun removeComment(pos: Int)
    }
}
