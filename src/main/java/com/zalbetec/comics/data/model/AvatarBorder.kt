/*
 * Avatar border that Gson maps from JSON id, name, image, selected and type fields.
 */
package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

/**
 * Avatar border entity class.
 *
 */
data class AvatarBorder(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("type") var type: Int = 2
) {

    /**
     * Declares an empty companion object with no members.
     */
    companion object

}
