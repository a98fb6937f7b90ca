/*
 * Supplies a slideshow with a banner image that also carries a content reference.
 */
package com.zalbetec.comics.data.model

import com.zalbetec.commons.slideshow.SlideShowItem
import com.google.gson.annotations.SerializedName

/**
 * A single banner shown in a slideshow.
 *
 */
data class Banner(
    @SerializedName("id") var id: String? = null,
    @SerializedName("image") var image: String? = null
) : ContentReference(), SlideShowItem {

    /**
     * Returns image unchanged, so null when unset.
     */
    override fun imageUrl(): String? {
        return image
    }

}
