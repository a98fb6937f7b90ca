/*
 * Retrofit declarations for the points endpoints, used to read a paged list, add points or claim
 * one item, each sending a caller-built string map as query parameters or form fields.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog

import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.comics.data.model.PointItem
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UnlockEpisodeFailedApi {

    @GET("points")
    fun getPoints(@QueryMap params: MutableMap<String, String>): Single<PagedResponse<PointItem>>

    /**
     * Completable reports only success or failure; no response body is parsed.
     */
    @POST("points")
    @FormUrlEncoded
    fun addPoints(@FieldMap params: MutableMap<String, String>): Completable

    @POST("points/claim")
    @FormUrlEncoded
    fun claimPoints(@FieldMap params: MutableMap<String, String>): Single<DataResponse<PointItem>>

}
