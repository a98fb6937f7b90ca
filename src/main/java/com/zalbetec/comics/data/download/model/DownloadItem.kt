package com.zalbetec.comics.data.download.model

/**
 * A downloaded comic (an OfflineComic row). cover is the path of the saved cover image; genres is
 * the genre text shown in the offline list.
 */
class DownloadItem {
    var alias: String = ""
    var title: String? = null
    var author: String? = null
    var cover: String? = null
    var genres: String? = null
    var type: String? = null
    var isShort: Boolean = false
    var metadata: Metadata? = null

    companion object {
        @JvmStatic
        fun fromDownload(download: DownloadComicData) = DownloadItem().apply {
            alias = download.alias
            title = download.title
            author = download.author
            cover = download.cover
            genres = download.genres
            type = download.type
            isShort = download.isShort
        }
    }
}
