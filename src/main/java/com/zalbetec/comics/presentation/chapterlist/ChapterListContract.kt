package com.zalbetec.comics.presentation.chapterlist

import com.zalbetec.comics.data.comic.dto.ChapterReadData
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.model.ComicReadHistory
import com.zalbetec.comics.presentation.base.Contract

interface ChapterListContract {
    interface View : Contract.View2 {
        fun showComic(comic: ComicData)
        fun showReadHistory(history: ComicReadHistory)

        /**
         * Receives the cursor list produced by the chapter fetch in getChapterUpdates.
         */
        fun showCursorList(cursorList: List<Int>)
        /**
         * hasMorePages is false once an update fetch made while not scrolling up reports no more
         * pages.
         */
        fun showChapters(
            chapters: List<ChapterReadData>,
            hasMorePages: Boolean
        )

        fun setContentWarningEnabled(enabled: Boolean)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadChapters()

        fun setComicAlias(comicAlias: String)
        fun setFilterType(filterType: Int)

        /**
         * Both referers are sent only when not null.
         */
        fun getComicDetail(comicReferer: String? = null, chapterReferer: String? = null)
        /**
         * loadedCount raises the requested count above the page size of 20; scrollingUp = false
         * asks for the reverse of the current order.
         */
        fun getChapterUpdates(
            from: String? = null,
            scrollingUp: Boolean = false,
            loadedCount: Int = 0
        )

        fun setComicSubscription(subscribed: Boolean)
        /**
         * firstChapterAlias is the fallback used when no read history is stored.
         */
        fun loadReadHistory(firstChapterAlias: String?)

        fun setSortAscending(ascending: Boolean)
        fun claimSharePoints()
    }
}
