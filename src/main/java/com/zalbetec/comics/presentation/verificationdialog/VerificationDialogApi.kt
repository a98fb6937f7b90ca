/*
 * Declares the Retrofit endpoint that the verification dialog calls: a form-encoded POST to
 * users/verify-email that returns the user's email wrapped in a DataResponse.
 */
package com.zalbetec.comics.presentation.verificationdialog

import com.zalbetec.comics.data.model.UserEmail
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VerificationDialogApi {

    @FormUrlEncoded
    @POST("users/verify-email")
    fun verifyEmail(@FieldMap params: Map<String, String>): Single<DataResponse<UserEmail>>

}
