/*
 * Retrofit GET on comics that returns the raw response body, leaving parsing to the Store's Gson
 * parser.
 */
package com.zalbetec.comics.presentation.exclusivecomics

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ExclusiveComicsRestInterface {

  @GET("comics")
  fun getComics(@QueryMap params: Map<String, String>): Single<BufferedSource>
}
