/*
 * Retrofit declaration of a GET on users/premium whose query string is built from the given map,
 * returning the body unparsed.
 */
package com.zalbetec.comics.presentation.premiumfromweb

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PremiumFromWebRestInterface {
  @GET("users/premium")
  fun getPremium(@QueryMap params: Map<String, String>): Single<BufferedSource>
}
