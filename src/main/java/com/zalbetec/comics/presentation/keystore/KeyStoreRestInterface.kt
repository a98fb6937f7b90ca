/*
 * Declares the key store's HTTP endpoints. Products and points are read with GET, passing any
 * query map, and come back as paged responses. Points are posted and claimed as form-encoded
 * fields: posting only reports completion, while claiming returns the resulting point item inside
 * a data response.
 */
package com.zalbetec.comics.presentation.keystore

import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.data.model.ProductResponse
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface KeyStoreRestInterface {

    @GET("points/products")
    fun getProducts(
        @QueryMap params: Map<String, String>
    ): Single<PagedResponse<ProductResponse>>

    @GET("points")
    fun getPoints(
        @QueryMap params: Map<String, String>
    ): Single<PagedResponse<PointItem>>

    @FormUrlEncoded
    @POST("points")
    fun postPoints(
        @FieldMap params: Map<String, String>
    ): Completable

    @FormUrlEncoded
    @POST("points/claim")
    fun claimPoints(
        @FieldMap params: Map<String, String>
    ): Single<DataResponse<PointItem>>
}
