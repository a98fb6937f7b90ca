/*
 * Declares the two form-encoded POST calls to the server, each sending a flat field map and
 * returning a single response that wraps the updated user account.
 */
package com.zalbetec.comics.presentation.validatepurchase

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ValidatePurchaseRestInterface {

    @FormUrlEncoded
    @POST("subscribe")
    fun subscribe(@FieldMap params: Map<String, String>) : Single<DataResponse<UserAccount>>

    @FormUrlEncoded
    @POST("points/topup")
    fun topUpPoints(@FieldMap params: Map<String, String>) : Single<DataResponse<UserAccount>>

}
