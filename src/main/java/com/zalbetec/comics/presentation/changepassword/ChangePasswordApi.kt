/*
 * Retrofit endpoint that posts form-encoded fields to users and emits one DataResponse holding the
 * updated UserAccount; JvmSuppressWildcards keeps the map's value type plain for Retrofit.
 */
package com.zalbetec.comics.presentation.changepassword

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface ChangePasswordApi {
    @POST(value = "users")
    @FormUrlEncoded
    public fun updateUser(
            @FieldMap mapParams: Map<String, @JvmSuppressWildcards String?>
    ): Single<DataResponse<UserAccount>>
}
