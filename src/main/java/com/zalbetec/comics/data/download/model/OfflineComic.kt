package com.zalbetec.comics.data.download.model

/**
 * Links a user to one of the comics downloaded for them (a UserOfflineComicJoin row).
 */
class OfflineComic(
    var user: String = "",
    var comicAlias: String = "",
    var createdAt: Long = System.currentTimeMillis()
)
