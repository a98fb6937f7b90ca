/*
 * Retrofit call that POSTs the form-encoded field map to login and emits one DataResponse wrapping
 * the UserAccount.
 */
package com.zalbetec.comics.presentation.login

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginRestInterface {
    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap params: Map<String, String>): Single<DataResponse<UserAccount>>
}
