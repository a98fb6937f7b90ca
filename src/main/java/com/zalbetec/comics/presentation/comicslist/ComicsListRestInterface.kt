/*
 * Declares the GET on comics whose query map comes from a BarCode, returning the unparsed body.
 */
package com.zalbetec.comics.presentation.comicslist

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ComicsListRestInterface {
    @GET(value = "comics")
    fun fetchComics(@QueryMap params: Map<String, String>): Single<BufferedSource>
}
