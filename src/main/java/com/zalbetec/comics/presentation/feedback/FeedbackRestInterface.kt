/*
 * Retrofit form-encoded POST to contacts; the Completable carries only completion or error, with
 * no response body.
 */
package com.zalbetec.comics.presentation.feedback

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackRestInterface {
    @POST("contacts")
    @FormUrlEncoded
    fun postContacts(@FieldMap params: Map<String, String>): Completable
}
