/*
 * Retrofit form-encoded POST to users/reset-password with the given fields; the Completable
 * reports only completion or error.
 */
package com.zalbetec.comics.presentation.forgotpassword

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ForgotPasswordRestInterface {
    @POST("users/reset-password")
    @FormUrlEncoded
    fun postResetPassword(@FieldMap params: Map<String, String>): Completable
}
