package com.zalbetec.comics.presentation.bannerdialog

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BannerApi {

    /**
     * The presenter sends page=popup to get the daily popup banners.
     */
    @GET("banners")
    fun getBanners(@QueryMap params: Map<String, String>): Single<PagedResponse<Banner>>
}
