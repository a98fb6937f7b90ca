/*
 * Declares one Retrofit endpoint that posts the given map as form fields to devices and reports
 * only completion or error.
 */
package com.zalbetec.comics.presentation.changelanguage

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChangeLanguageApi {

    @FormUrlEncoded
    @POST("devices")
    fun updateDevice(@FieldMap deviceMap: Map<String, @JvmSuppressWildcards String>): Completable
}
