/*
 * Retrofit call for trending comics; it returns the raw body so Store can persist and parse it.
 */
package com.zalbetec.comics.presentation.trending

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TrendingRestInterface {

    @GET("comics/trending")
    fun getTrending(@QueryMap params: Map<String, String?>): Single<BufferedSource>
}
