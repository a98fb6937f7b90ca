/*
 * Retrofit declaration of the comics listing call, returning the raw body for later parsing.
 */
package com.zalbetec.comics.presentation.earlyaccess

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface EarlyAccessApi {
    @GET(value = "comics")
    fun getComics(@QueryMap params: Map<String, String>): Single<okio.BufferedSource>
}
