package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.comic.dto.ReadStatus
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.comics.util.helper.ReadLogSync

/**
 * Pairs the reading screen with its presenter: chapter loading, navigation, comments, bookmarks,
 * points and zoom.
 */
interface ReadPageContract {

    /**
     * The presenter also takes part in read log syncing through ReadLogSync.
     */
    interface Presenter : Contract.Presenter<View2>, ReadLogSync {

        fun loadChapterDetail()

        fun loadTopComments()

        fun onNextChapter()

        fun onPreviousChapter()

        fun onPageSelected(position: Int)

        fun onPageTapped()

        /**
         * sequence may be null.
         */
        fun onChapterChanged(sequence: String)

        fun postComment(message: String)

        fun onBookmarkToggled(comicAlias: String, liked: Boolean)

        fun onCommentLike(commentAlias: String, vote: Int)

        fun reactToComment(commentId: String, type: Int, position: Int)

        fun onFullscreenToggled(show: Boolean)

        fun setZoomScale(scale: Double)

        /**
         * Reports the current zoom scale together with the scrolled x and y offsets.
         */
        fun onZoomScrolled(scale: Double, x: Int, y: Int)

        fun onComicLoaded(readStatus: ReadStatus)

    }

    interface View2 : Contract.View2 {

        fun showChapterContent(episode: ChapterResponse)

        fun showTopComments(comments: List<Comment>)

        fun hideLoading()

        fun showRelatedChapter(chapter: ChapterResponse)

        fun setLiked(liked: Boolean)

        fun showComment(comment: Comment)

        fun showCommentAt(comment: Comment, position: Int)

        fun showComic(chapter: ComicData)

        fun showPoints(points: Int)

        fun showReadStatus(readStatus: ReadStatus)
    }

}
