/*
 * Declares three GET requests, for genres, schedule and trending genres, that all take free-form
 * query parameters and return paged lists parsed as Genre.
 */
package com.zalbetec.comics.data.repository.api

import com.zalbetec.comics.data.model.Genre
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GenreApi {

    @GET("comics/genres")
    fun getGenres(@QueryMap params: Map<String, String>): Single<PagedResponse<Genre>>

    @GET("comics/schedule")
    fun getSchedule(@QueryMap params: Map<String, String>): Single<PagedResponse<Genre>>

    @GET("comics/trending/genres")
    fun getTrendingGenres(@QueryMap params: Map<String, String>): Single<PagedResponse<Genre>>

}
