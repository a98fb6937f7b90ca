/*
 * Declares the Retrofit endpoints the account screen uses for logout and for fetching the profile.
 */
package com.zalbetec.comics.presentation.myaccount

import io.reactivex.Completable
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.QueryMap

interface MyAccountRestInterface {

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "logout", hasBody = true)
    fun logout(@FieldMap params: Map<String, String>): Completable

    /**
     * Returns the raw body so the profile Store can persist the bytes before parsing them.
     */
    @GET("users/profile")
    fun getProfile(@QueryMap params: Map<String, String>): Single<BufferedSource>

}
