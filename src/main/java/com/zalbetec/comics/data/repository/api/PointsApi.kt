/*
 * Declares Retrofit requests for a user's points (history, adding, listing items) and for the user
 * profile.
 */
package com.zalbetec.comics.data.repository.api

import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import okio.BufferedSource
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PointsApi {

    /**
     * The body is not mapped to a model here; the caller reads and parses the raw stream itself.
     */
    @GET("points/history")
    fun getPointsHistory(@QueryMap params: Map<String, String>): Single<BufferedSource>

    /**
     * This is a form-encoded POST whose outcome is reported only as success or failure.
     */
    @FormUrlEncoded
    @POST("points")
    fun addPoints(@FieldMap params: Map<String, String>): Completable

    @GET("points")
    fun getPoints(@QueryMap params: Map<String, String>): Single<PagedResponse<PointItem>>

    @GET("users/profile")
    fun getUserProfile(@QueryMap params: Map<String, String>): Single<DataResponse<UserAccount>>

}
