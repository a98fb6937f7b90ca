/*
 * Retrofit interface sending a GET to users/premium with caller-supplied query parameters and
 * returning the unparsed body.
 */
package com.zalbetec.comics.presentation.premiuminformation

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PremiumApi {

    @GET("users/premium")
    fun requestPremium(@QueryMap params: Map<String, String>): Single<BufferedSource>
}
