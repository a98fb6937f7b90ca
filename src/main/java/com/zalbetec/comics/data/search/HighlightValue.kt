package com.zalbetec.comics.data.search

import com.google.gson.annotations.SerializedName

/**
 * Wraps one highlighted string from a search response, which stays null when absent.
 */
class HighlightValue {

    @field:SerializedName(value = FIELD_NAME_VALUE)
    var value: String? = null
        private set

    companion object {

        private const val FIELD_NAME_VALUE = "value"
    }
}
