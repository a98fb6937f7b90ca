package com.zalbetec.comics.data.download.model

/**
 * A user's reading progress in an offline chapter, embedded in UserOfflineChapterJoin. readStatus
 * 1 means read; lastReadIndex and lastReadOffset give the page and scroll offset to return to.
 */
class ProgressCounts {
    var readStatus: Int? = 0
    var lastReadIndex: Int? = 0
    var lastReadOffset: Int? = 0
}
