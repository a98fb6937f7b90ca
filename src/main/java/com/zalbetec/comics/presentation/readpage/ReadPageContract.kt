/*
 * Declares the reading screen's presenter and view. The presenter loads chapter detail, top
 * comments and read status, posts reactions and comments, tracks reading progress and share
 * points, and also carries the ReadLogSync members. The view receives chapters, comments, comic
 * data, points, subscription state and read status back.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.comic.dto.ReadStatus
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.comics.util.helper.ReadLogSync

interface ReadPageContract {

    /**
     * Implementations must also fulfil ReadLogSync, so the presenter can be passed wherever that
     * type is expected.
     */
    interface Presenter : Contract.Presenter<View2>, ReadLogSync {

        fun showInterstitialIfDue()

        fun loadChapterDetail()

        fun loadTopComments()

        fun loadReadStatus()

        fun reactToChapter(type: Int)

        fun claimSharePoints()

        /**
         * comicAlias is never null; the screen passes "" when the extra is missing.
         */
        fun setComicAlias(comicAlias: String)

        fun postComment(message: String)

        fun setChapter(chapterAlias: String, fromNotification: Boolean)

        fun reactToCommentWithoutType(commentId: String, position: Int)

        fun reactToComment(commentId: String, type: Int, position: Int)

        fun setSubscribed(subscribed: Boolean)

        fun sendReadPercentage(percentage: Double)

        /**
         * Shows the read position (slice index and offset) at slicePercentage of the chapter,
         * for slices sliceHeight pixels high and sliceCount slices.
         */
        fun showReadPosition(slicePercentage: Double, sliceHeight: Int, sliceCount: Int)

        fun saveReadStatus(readStatus: ReadStatus)

    }

    /**
     * showError, which presenters call on their views, is inherited from the base Contract.View2.
     */
    interface View2 : Contract.View2 {

        fun showChapterReaction(reaction: ChapterResponse)

        fun showTopComments(comments: List<Comment>)

        fun hideLoading()

        fun showChapter(chapter: ChapterResponse)

        fun showSubscribed(subscribed: Boolean)

        fun showComment(comment: Comment)

        fun showCommentAt(comment: Comment, position: Int)

        fun showComic(chapter: ComicData)

        fun showPoints(points: Int)

        fun showReadStatus(readStatus: ReadStatus)
    }

}
