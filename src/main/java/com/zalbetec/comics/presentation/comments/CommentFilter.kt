package com.zalbetec.comics.presentation.comments

import com.zalbetec.comics.data.model.Comment
import io.reactivex.functions.Predicate

// Gives comments and replies without a user a placeholder one; never drops a comment.
object CommentFilter: Predicate<Comment> {

    override fun test(comment: Comment) = prepareComment(comment)

    /**
     * Changes the comment and its replies in place and always returns true, so the filter drops
     * nothing. Only one level of replies is visited.
     */
    fun prepareComment(comment: Comment): Boolean {

        if (comment.user == null) {
            comment.setPlaceholderUser()
        }

        comment.replies?.let {
            for (reply in it) {
                if (reply.user == null) {
                    reply.setPlaceholderUser()
                }
            }
        }
        return true
    }
}
