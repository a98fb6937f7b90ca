/*
 * Pairs a chapter list entry with a read status that may be null.
 */
package com.zalbetec.comics.data.comic.dto

data class ChapterReadData(
    val chapterListData: ChapterListData,
    var readStatus: ReadStatus?,
)
