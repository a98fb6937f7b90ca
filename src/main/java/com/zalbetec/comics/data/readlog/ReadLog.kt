/*
 * Records one reading session of a comic chapter and converts it for posting. The caller first
 * uses create, which stamps the open time, then calls updatePages, which stores the page range and
 * stamps the close time. Finally toPostModel copies every field except _id and turns the Int flags
 * back into Booleans.
 */
package com.zalbetec.comics.data.readlog

import com.zalbetec.commons.toBoolean
import com.zalbetec.commons.toInt

data class ReadLog(
    @get:JvmName("getLogId") val _id: Int = 0,
    val email: String,
    val language: String,
    @get:JvmName("getIsPremium") val is_premium: Int,
    val comic: String,
    val chapter: String,
    @get:JvmName("getOpenTime") val open: Long,
    @get:JvmName("getCloseTime") var close: Long = 0L,
    @get:JvmName("getStartPage") var start: Int = 0,
    @get:JvmName("getEndPage") var end: Int = 0,
    @get:JvmName("getIsOffline") val is_offline: Int = 0) {

    companion object {

        fun create(
            email: String,
            language: String,
            isPremium: Boolean,
            comicAlias: String,
            chapterAlias: String,
            isOffline: Boolean): ReadLog {

            // Fields not passed here keep their defaults: _id, start and end stay 0, and close
            // stays 0 until updatePages runs.
            return ReadLog(
                email = email,
                language = language,
                is_premium = isPremium.toInt(),
                comic = comicAlias,
                chapter = chapterAlias,
                // Unix time in seconds
                open = System.currentTimeMillis().div(1000),
                is_offline = isOffline.toInt())
        }
    }

    fun updatePages(
        startPage: Int,
        endPage: Int) {

        this.start = startPage
        this.end = endPage

        // Dividing by 1000 turns milliseconds into seconds, so 12_345 ms becomes 12. Each call
        // overwrites close, so it shows the last page update.
        close = System.currentTimeMillis().div(1000)
    }

    fun toPostModel() =
        ReadLogPostModel(
            email = email,
            language = language,
            is_premium = is_premium.toBoolean(),
            comic = comic,
            chapter = chapter,
            open = open,
            close = close,
            start = start,
            end = end,
            is_offline = is_offline.toBoolean())
}
