package com.zalbetec.comics.data.readlog

import com.google.gson.annotations.SerializedName

/**
 * Holds one read log in the shape used for posting, with Gson names matching the snake_case keys.
 * The flags are Booleans here, while ReadLog keeps them as Ints. All fields are private, so only
 * serialization reads them.
 */
data class ReadLogPostModel(
    @field:SerializedName("email") private val email: String,
    @field:SerializedName("language") private val language: String,
    @field:SerializedName("is_premium") private val is_premium: Boolean,
    @field:SerializedName("comic") private val comic: String,
    @field:SerializedName("chapter") private val chapter: String,
    @field:SerializedName("open") private val open: Long,
    @field:SerializedName("close") private val close: Long,
    @field:SerializedName("start") private val start: Int,
    @field:SerializedName("end") private val end: Int,
    @field:SerializedName("is_offline") private val is_offline: Boolean)
