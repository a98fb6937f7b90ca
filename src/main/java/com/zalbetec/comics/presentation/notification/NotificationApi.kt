/*
 * Retrofit endpoints for users/notification: the GET hands back the raw body as a BufferedSource
 * for a Store parser to decode, and the form-encoded POST only reports completion.
 */
package com.zalbetec.comics.presentation.notification

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface NotificationApi {

    @GET(value = "users/notification")
    fun fetchNotifications(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>

    @POST(value = "users/notification")
    @FormUrlEncoded
    fun postNotification(@FieldMap params: Map<String, String>): Completable
}
