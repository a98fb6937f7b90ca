/*
 * Retrofit GET endpoint for banners: every map entry becomes a query parameter, and the body comes
 * back unparsed.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BannerService{
    @GET("banners")
    fun fetchBanners(@QueryMap params:Map<String,String>):Single<BufferedSource>
}
