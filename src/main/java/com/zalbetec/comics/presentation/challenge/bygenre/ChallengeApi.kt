/*
 * Declares the Retrofit call that fetches challenge comics for the given volumes path segment and
 * query parameters.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChallengeApi {

    /**
     * The raw response body is returned unparsed, so callers choose how to decode it.
     */
    @GET("challenges/volumes/{volumes}/challenger")
    fun challenge(@Path("volumes") volumes: String, @QueryMap params: Map<String, String>): Single<BufferedSource>

}
