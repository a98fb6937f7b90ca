/*
 * Interfaces between the offline reader screen and its presenter. The presenter loads downloaded
 * chapters, their slices and the saved read position, and pushes each result to the matching show
 * method on the view.
 */
package com.zalbetec.comics.presentation.offlineread

import com.zalbetec.comics.data.download.model.ChapterRecord
import com.zalbetec.comics.data.download.model.ReaderSession
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.comics.util.helper.ReadLogSync

interface OfflineReadContract {
    interface View : Contract.View2 {
        fun showChapters(chapters: List<ReaderSession>)

        fun showSlices(records: List<ChapterRecord>)

        /**
         * The chapter's saved read position: the row to scroll to and its scroll offset.
         */
        fun showReadPosition(position: Int, offset: Int)
    }

    interface Presenter : Contract.Presenter<View>, ReadLogSync {
        fun loadChapters(comicAlias: String)

        fun loadSlices(chapterId: String, chapterAlias: String)

        fun markChapterRead(chapterId: String)

        /**
         * Stores a row and its scroll offset for the chapter; loadChapterInfo later reads the
         * saved position back for showReadPosition.
         */
        fun savePosition(chapterId: String, position: Int, scrolled: Int)

        fun loadChapterInfo(chapterId: String)
    }
}
