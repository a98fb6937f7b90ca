/*
 * Retrofit declarations for the three register endpoints, each returning an RxJava Single that
 * emits the parsed body once or fails with an error.
 */
package com.zalbetec.comics.presentation.register

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.model.ValidationResult
import com.zalbetec.commons.data.ApiResponse
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface RegisterRestInterface{

    /**
     * Form-encoded, so the map's fields, including the password, go in the POST body rather than
     * in the URL.
     */
    @FormUrlEncoded
    @POST("users")
    fun signUp(@FieldMap fields:Map<String,String>): Single<DataResponse<UserAccount>>

    /**
     * A GET, so the map is appended as query parameters, while the submission at POST referral
     * sends the same keys form-encoded.
     */
    @GET("referral/check")
    fun checkReferral(@QueryMap fields:Map<String,String>): Single<DataResponse<ValidationResult>>

    @FormUrlEncoded
    @POST("referral")
    fun submitReferral(@FieldMap fields:Map<String,String>): Single<DataResponse<ApiResponse>>

}
