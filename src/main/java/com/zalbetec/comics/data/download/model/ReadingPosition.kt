package com.zalbetec.comics.data.download.model

/**
 * A chapter of the download list: the chapter (state), its download progress in percent (page)
 * and its OfflineChapter state (pageCount: 0 not downloaded, 1 downloaded, 2 downloading,
 * 3 failed), both 0 when the user has not downloaded it.
 */
class ReadingPosition {
    var state: ChapterDownload? = null
    var page: Int = 0
    var pageCount: Int = 0
}
