package com.zalbetec.comics.data.download.model

/**
 * A user's offline chapter as the offline lists show it: the chapter (position), its saved cover
 * (url), where it lies on disk and the user's reading progress (counts).
 */
class ReaderSession {
    var position: ChapterDownload? = null
    var url: String? = null
    var metadata: Metadata? = null
    var counts: ProgressCounts? = null
}
