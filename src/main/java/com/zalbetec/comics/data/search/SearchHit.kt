package com.zalbetec.comics.data.search

import com.zalbetec.comics.data.model.ComicImages
import com.zalbetec.comics.data.model.Genre
import com.google.gson.annotations.SerializedName

/**
 * Gson target for one search result. Every reference field is nullable and stays null when its key
 * is missing. Setters are private, so values come only from deserialization.
 */
class SearchHit {

    @field:SerializedName("alias")
    var alias: String? = null
        private set

    @field:SerializedName("title")
    var title: String? = null
        private set

    @field:SerializedName("author")
    var author: String? = null
        private set

    @field:SerializedName("type")
    var type: String? = null
        private set

    /**
     * The primitive default of false means a missing is_short key reads as not short.
     */
    @field:SerializedName("is_short")
    var isShort: Boolean = false
        private set

    @field:SerializedName("genre")
    var genre: List<Genre>? = null
        private set

    @field:SerializedName("image")
    var image: ComicImages? = null
        private set

    /**
     * Maps the _highlightResult object, which holds the highlighted title and author.
     */
    @field:SerializedName("_highlightResult")
    var highlightResult: HighlightResult? = null
        private set
}
