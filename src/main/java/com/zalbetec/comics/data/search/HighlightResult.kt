package com.zalbetec.comics.data.search

import com.google.gson.annotations.SerializedName

/**
 * Gson target for a search hit's highlight data, with optional title and author entries. Each
 * stays null when the response omits that key, and outside code cannot set it.
 */
class HighlightResult {

    @field:SerializedName(value = FIELD_NAME_TITLE)
    var title: HighlightValue? = null
        private set

    @field:SerializedName(value = FIELD_NAME_AUTHOR)
    var author: HighlightValue? = null
        private set

    companion object {

        private const val FIELD_NAME_TITLE = "title"
        private const val FIELD_NAME_AUTHOR = "author"
    }
}
