/*
 * Declares a Retrofit GET endpoint for one named section, returning the response body unparsed as
 * a BufferedSource.
 */
package com.zalbetec.comics.presentation.sectionstab

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SectionTabService{
    @GET("sections/{section}")
    fun fetchSection(@Path("section") section:String, @QueryMap params:Map<String,String>):Single<BufferedSource>
}
