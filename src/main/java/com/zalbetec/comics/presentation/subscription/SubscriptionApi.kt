/*
 * Declares a Retrofit GET to comics/subscribe that sends each map entry as a query parameter and
 * returns the raw body.
 */
package com.zalbetec.comics.presentation.subscription

import okio.BufferedSource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SubscriptionApi {

    @GET(value = "comics/subscribe")
    fun subscribe(@QueryMap parameters: Map<String, String>): Single<BufferedSource>

}
