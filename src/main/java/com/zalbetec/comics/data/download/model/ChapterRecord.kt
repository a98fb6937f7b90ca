package com.zalbetec.comics.data.download.model

import com.zalbetec.comics.data.model.Page

/**
 * One downloaded page image of an offline chapter (an OfflineSlice row). chapterId is the
 * OfflineChapter key, "comicAlias.chapterAlias".
 */
class ChapterRecord {
    var sliceId: String = ""
    var order: Int = 0
    var chapterId: String = ""
    var metadata: Metadata? = null

    companion object {
        @JvmStatic
        fun create(page: Page, comicAlias: String, chapterAlias: String) = ChapterRecord().apply {
            chapterId = "$comicAlias.$chapterAlias"
            order = page.order
            sliceId = "$chapterId.${page.order}"
        }
    }
}
