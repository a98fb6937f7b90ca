/*
 * Converts AuthorData lists to and from JSON with one shared Gson instance.
 */
package com.zalbetec.comics.data.repository.base

import com.zalbetec.comics.data.comic.dto.AuthorData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ListJsonConverter {

    private val gson = Gson()

    @JvmStatic
    fun fromJson(s: String?): List<AuthorData>? {
        return s?.let {
            // The anonymous TypeToken keeps the element type that erasure drops, so Gson builds
            // AuthorData items rather than maps.
            val type = object : TypeToken<List<AuthorData>>() {}.type
            gson.fromJson<List<AuthorData>?>(it, type)
        }
    }

    @JvmStatic
    fun toJson(list: List<AuthorData>?): String {
        return gson.toJson(list)
    }
}
