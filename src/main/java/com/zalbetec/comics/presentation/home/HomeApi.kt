/*
 * Declares the Retrofit GET endpoints behind the home screen, each taking its query parameters as
 * a free-form map. Seven of them hand back the raw response body as an okio BufferedSource inside
 * an RxJava Single, so the caller must parse it. Only fetchCollections is decoded by Retrofit into
 * a typed PagedResponse.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.comics.data.model.ComicCollections
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HomeApi {
    @GET("banners")
    fun fetchBanners(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("comics/editor-choice")
    fun fetchEditorsChoice(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("comics")
    fun fetchComics(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("comics/coming-soon")
    fun fetchComingSoon(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("comics/new-release")
    fun fetchNewRelease(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("comics/trending")
    fun fetchTrending(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("challenges/volumes/latest")
    fun fetchChallenge(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @GET("collections")
    fun fetchCollections(@QueryMap params: Map<String, String>): Single<PagedResponse<ComicCollections>>
}
