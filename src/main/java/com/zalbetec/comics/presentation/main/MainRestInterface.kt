/*
 * Declares the Retrofit endpoints the main presenter calls, resolved against the injected
 * Retrofit's base URL; the two POSTs send their map as a form-encoded body, while the GET sends
 * its map as query parameters and parses a count.
 */
package com.zalbetec.comics.presentation.main

import com.zalbetec.comics.data.model.ItemCount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MainRestInterface {
    @FormUrlEncoded
    @POST("devices")
    fun registerDevice(@FieldMap params: Map<String, String>): Completable

    @GET("notifications")
    fun getNotifications(@QueryMap params: Map<String, String>): Single<DataResponse<ItemCount>>

    @FormUrlEncoded
    @POST("notifications")
    fun updateNotifications(@FieldMap params: Map<String, String>): Completable

}
