/*
 * Stores a reader's spot in a chapter; every value defaults to zero.
 */
package com.zalbetec.comics.data.comic.dto

data class ReadStatus(
    val chapterId: String = "",
    var position: Int = 0,
    var offset: Int = 0,
    var chapterOrder: Int = 0,
    var readTimestamp: Long = 0
)
