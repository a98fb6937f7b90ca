package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

/**
 * Model that contains a [reference] to a content in the app.
 * Base model that serves as a parent model for other model that need to click to redirect to other pages.
 *
 */
open class ContentReference {
    @SerializedName("reference")
    var reference: String? = null

    @SerializedName("is_external")
    var isExternal = false

    @SerializedName("type")
    var type: String? = null

    companion object {
        const val SPECIAL_REFERENCE_CHALLENGE = "challenge"
        const val SPECIAL_REFERENCE_SUBSCRIBED = "subscribed"
        const val SPECIAL_REFERENCE_ALL_COMICS = "all-comics"
    }

    /**
     * True only on an exact, case-sensitive match with one of these three values; a null reference
     * gives false.
     */
    fun isSpecialReference(): Boolean {
        return reference == SPECIAL_REFERENCE_CHALLENGE
                || reference == SPECIAL_REFERENCE_ALL_COMICS
                || reference == SPECIAL_REFERENCE_SUBSCRIBED
    }

}
