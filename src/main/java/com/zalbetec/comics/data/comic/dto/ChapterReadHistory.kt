/*
 * Wraps a comic read history with a position and offset, both defaulting to 0.
 */
package com.zalbetec.comics.data.comic.dto

import com.zalbetec.comics.data.model.ComicReadHistory

data class ChapterReadHistory(
    var comicReadHistory: ComicReadHistory = ComicReadHistory(),
    var position:Int=0,
    var offset:Int=0,
)
