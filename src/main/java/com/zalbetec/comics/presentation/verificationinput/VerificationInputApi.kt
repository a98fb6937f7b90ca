/*
 * Declares the two verify-email calls used by the code input screen. A POST to users/verify-email
 * returns the user's email, and a PUT to the same path with form fields returns a UserAccount.
 */
package com.zalbetec.comics.presentation.verificationinput

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.model.UserEmail
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

interface VerificationInputApi {

    @FormUrlEncoded
    @POST("users/verify-email")
    fun verifyEmail(@FieldMap params: Map<String, String>): Single<DataResponse<UserEmail>>

    /**
     * This uses the same path as verifyEmail; only the HTTP method tells the two calls apart.
     */
    @FormUrlEncoded
    @PUT("users/verify-email")
    fun submitVerificationCode(@FieldMap params: Map<String, String>): Single<DataResponse<UserAccount>>
}
