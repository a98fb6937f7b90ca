/*
 * Declares a Retrofit GET endpoint for one comic's chapter list that hands back the raw response
 * body, unparsed, as a single-emission stream.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface UnlockEpisodeApi {
    @GET("comics/{comicAlias}/chapters")
    fun fetchChapters(@Path("comicAlias") alias: String, @QueryMap options: Map<String, String>): Single<BufferedSource>
}
