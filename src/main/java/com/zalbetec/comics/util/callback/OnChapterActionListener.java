/*
 * Callback for comment actions: opening replies, a like or dislike vote at a list position, and
 * deletion.
 */
package com.zalbetec.comics.util.callback;

import com.zalbetec.comics.data.model.Comment;

public interface OnChapterActionListener {

    void onRepliesSelected(Comment comment);

    void onCommentVoted(Comment comment, boolean isLike, int position);

    void onCommentDeleteSelected(Comment comment, int position);
}
