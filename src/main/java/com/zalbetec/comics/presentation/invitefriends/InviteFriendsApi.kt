/*
 * Declares the Retrofit endpoints for the invite screen: referral stats in a DataResponse and a
 * paged list of banners. Each is returned as an RxJava Single, and the caller builds the query
 * parameters.
 */
package com.zalbetec.comics.presentation.invitefriends

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.PointBalance
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface InviteFriendsApi {

    @GET("referral/info")
    fun getReferralInfo(
        @QueryMap query: Map<String, String>
    ): Single<DataResponse<PointBalance>>

    @GET("banners")
    fun getBanners(
        @QueryMap query: Map<String, String>
    ): Single<PagedResponse<Banner>>
}
