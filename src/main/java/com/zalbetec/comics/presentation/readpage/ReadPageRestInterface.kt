/*
 * Retrofit declarations for the reading screen: one GET for chapter detail and two form POSTs, one
 * for a chapter reaction and one for a read-history entry.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.ComicReadHistory
import com.zalbetec.commons.data.DataResponse
import okio.BufferedSource
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ReadPageRestInterface {

    /**
     * Returns the raw body as a BufferedSource rather than a model, so the chapter Store can
     * persist the bytes before parsing them.
     */
    @GET("comics/{comicAlias}/chapters/{chapterAlias}")
    fun getChapterDetail(@Path("comicAlias") comicAlias: String,
                         @Path("chapterAlias") chapterAlias: String,
                         @QueryMap query: Map<String, String>): Single<BufferedSource>

    @FormUrlEncoded
    @POST("comics/{comicAlias}/chapters/{chapterAlias}/reaction")
    fun postReaction(@Path("comicAlias") comicAlias: String,
                     @Path("chapterAlias") chapterAlias: String,
                     @FieldMap fields: Map<String, String>): Single<DataResponse<ChapterResponse>>

    @FormUrlEncoded
    @POST("comics/history")
    fun addHistory(@FieldMap fields: Map<String, String>): Single<DataResponse<ComicReadHistory>>

}
