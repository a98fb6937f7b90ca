package com.zalbetec.comics.data.download.model

/**
 * Links a user to one of the chapters downloaded for them, with their reading progress (a
 * UserOfflineChapterJoin row).
 */
class UserOfflineChapterJoin(
    var chapterId: String = "",
    var user: String = "",
    var comicAlias: String = ""
) {
    var createdAt: Long = System.currentTimeMillis()
    // A new download starts unread, at the first page.
    var progressCounts: ProgressCounts? = ProgressCounts()
}
