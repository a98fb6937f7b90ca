/*
 * Declares Retrofit requests for read history, one comic's details, and subscribing or
 * unsubscribing; each emits one response that wraps the returned data.
 */
package com.zalbetec.comics.data.repository.api

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ComicReadHistory
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ComicApi {

    @GET("comics/history")
    fun getHistory(
        @QueryMap params: Map<String, String>
    ): Single<DataResponse<ComicReadHistory>>

    @GET("comics/{comicAlias}")
    fun getComic(
        @Path("comicAlias") comicAlias: String,
        @QueryMap params: Map<String, String>
    ): Single<DataResponse<Comic>>

    @FormUrlEncoded
    @POST("comics/{comicAlias}/subscribe")
    fun subscribeComic(
        @Path("comicAlias") comicAlias: String,
        @FieldMap params: Map<String, String>
    ): Single<DataResponse<Comic>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "comics/{comicAlias}/subscribe", hasBody = true)
    fun unsubscribeComic(
        @Path("comicAlias") comicAlias: String,
        @FieldMap params: Map<String, String>
    ): Single<DataResponse<Comic>>

}
