/*
 * Holds one author entry that Gson fills from JSON, reading the display_name key into displayName.
 */
package com.zalbetec.comics.data.comic.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so the class can be built with no arguments.
 */
data class AuthorData(
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("role")
    var role: String? = null,
    @SerializedName("description")
    var description: String? = null
)
