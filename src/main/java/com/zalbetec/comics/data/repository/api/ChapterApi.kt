/*
 * Declares Retrofit requests for a comic's chapters: buying one chapter and fetching a page of
 * them, both addressed by the comic alias in the URL path.
 */
package com.zalbetec.comics.data.repository.api

import com.zalbetec.comics.data.model.ChapterResponse as ChapterData
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChapterApi {

    /**
     * This is a form-encoded POST, so each params entry becomes a body field; the single response
     * wraps the purchased chapter.
     */
    @FormUrlEncoded
    @POST("comics/{comicAlias}/chapters/{chapterAlias}/purchase")
    fun purchaseChapter(
        @Path("comicAlias") comicAlias: String,
        @Path("chapterAlias") chapterAlias: String,
        @FieldMap params: Map<String, String>
    ): Single<DataResponse<ChapterData>>

    @GET("comics/{comicAlias}/chapters")
    fun getChapters(
        @Path("comicAlias") comicAlias: String,
        @QueryMap params: Map<String, String>
    ): Single<PagedResponse<ChapterData>>

}
