/*
 * Posts params as form fields to the comics log; the Completable reports only success or failure.
 */
package com.zalbetec.comics.data.repository.api

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ComicLogApi {

    @FormUrlEncoded
    @POST("comics/log")
    fun postComicLog(
        @FieldMap params: Map<String, String>
    ): Completable

}
