package com.zalbetec.comics.data.download.model

import com.zalbetec.comics.data.model.ChapterResponse

/**
 * A downloaded chapter (an OfflineChapter row). chapterId equals the ChapterDownload id,
 * "comicAlias.chapterAlias"; progress is in percent; state is 0 not downloaded, 1 downloaded,
 * 2 downloading, 3 failed.
 */
class ComicRecord {
    var chapterId: String = ""
    var comicAlias: String = ""
    var offlineCover: String? = null
    var progress: Int = 0
    var state: Int = 0
    var metadata: Metadata? = null

    companion object {
        @JvmStatic
        fun fromSource(chapter: ChapterResponse, comicAlias: String) = ComicRecord().apply {
            chapterId = "$comicAlias.${chapter.alias}"
            this.comicAlias = comicAlias
        }
    }
}
