/*
 * Declares the Retrofit call that form-encodes a map of fields, posts it to the relative path
 * login, and emits the parsed account response once.
 */
package com.zalbetec.comics.presentation.loginwithemail

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginWithEmailApi {

    @FormUrlEncoded
    @POST("login")
    fun postLogin(@FieldMap options: Map<String, String>): Single<DataResponse<UserAccount>>
}
