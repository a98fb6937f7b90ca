/*
 * Describes a chapter entry that Gson deserializes from JSON under the SerializedName keys; the
 * text fields and image are nullable, while release date and order are plain numbers that default
 * to zero.
 */
package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

data class ChapterDownloadResponse(
    @field:SerializedName("alias")
    val alias: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("release_date")
    val releaseDate: Long = 0L,
    @field:SerializedName("episode")
    val episode: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("order")
    val order: Int = 0,
    @field:SerializedName("image")
    val image: ComicImages? = null,
)
