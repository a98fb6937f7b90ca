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
         * insertAtTop is false while a newest-first update fetch is incomplete.
         */
        fun showChapters(
            chapters: List<ChapterReadData>,
            insertAtTop: Boolean
        )

        fun showSubscribed(subscribed: Boolean)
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
         * loadedCount raises the requested count above the page size of 20; ascending = false asks
         * for the reverse of the current order.
         */
        fun getChapterUpdates(
            from: String? = null,
            ascending: Boolean = false,
            loadedCount: Int = 0
        )

        fun setComicSubscription(subscribed: Boolean)
        /**
         * firstChapterAlias is the fallback used when no read history is stored.
         */
        fun loadReadHistory(firstChapterAlias: String?)

        fun setSortAscending(ascending: Boolean)
        fun shareComic()
    }
}
