/*
 * Retrofit endpoint that posts the given map as form-encoded fields to users and emits the
 * server's DataResponse wrapping the updated UserAccount.
 */
package com.zalbetec.comics.presentation.editpersonalinformation

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface EditPersonalInformationApi {
  @FormUrlEncoded
  @POST("users")
  fun updateUser(@FieldMap fields: Map<String, String>):
      Single<DataResponse<UserAccount>>
}
