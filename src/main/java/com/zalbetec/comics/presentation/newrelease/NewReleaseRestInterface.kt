/*
 * Declares the Retrofit endpoint for new-release comics and returns the raw body so the Store can
 * cache it before parsing.
 */
package com.zalbetec.comics.presentation.newrelease

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface NewReleaseRestInterface {

    @GET("comics/new-release")
    fun getNewReleases(@QueryMap params: Map<String, String>): Single<BufferedSource>

}
