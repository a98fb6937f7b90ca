/*
 * Declares the Retrofit endpoints used here: a paged GET of avatar borders, plus two POSTs to the
 * users path that both return the updated account.
 */
package com.zalbetec.comics.presentation.editavatar

import com.zalbetec.comics.data.model.AvatarBorder
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

interface EditAvatarApi {
    @GET("users/avatar-border")
    fun fetchAvatarBorders(@QueryMap params: MutableMap<String, String>):
            Single<PagedResponse<AvatarBorder>>

    @Multipart
    @POST("users")
    fun uploadAvatar(@PartMap params: MutableMap<String, RequestBody>, @Part image: MultipartBody.Part?):
            Single<DataResponse<UserAccount>>

    @FormUrlEncoded
    @POST("users")
    fun removeAvatar(@FieldMap params: MutableMap<String, String>):
            Single<DataResponse<UserAccount>>
}
