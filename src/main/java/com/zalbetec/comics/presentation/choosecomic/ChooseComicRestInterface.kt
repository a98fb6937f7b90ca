/*
 * Retrofit service for GET comics/trending. Each map entry becomes a query parameter, and the body
 * comes back unparsed.
 */
package com.zalbetec.comics.presentation.choosecomic

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ChooseComicRestInterface {
    @GET("comics/trending")
    fun trendingComics(@QueryMap queryMap : Map<String, String>) : Single<BufferedSource>
}
