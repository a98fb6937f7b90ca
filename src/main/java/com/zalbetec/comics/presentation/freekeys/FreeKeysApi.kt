package com.zalbetec.comics.presentation.freekeys

import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The free-key tasks (login, share, watch-ads, bundle-key) and their claims.
 */
interface FreeKeysApi {

    @GET("points")
    fun getPoints(@QueryMap params: Map<String, String>): Single<PagedResponse<PointItem>>

    /**
     * Records a task done (type share or watch-ads); no body comes back.
     */
    @FormUrlEncoded
    @POST("points")
    fun addPoints(@FieldMap params: Map<String, String>): Completable

    /**
     * Pays out a task; the returned item's point is the keys granted.
     */
    @FormUrlEncoded
    @POST("points/claim")
    fun claimPoints(@FieldMap params: Map<String, String>): Single<DataResponse<PointItem>>
}
