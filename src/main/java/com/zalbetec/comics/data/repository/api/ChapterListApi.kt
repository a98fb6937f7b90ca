/*
 * Calls the same chapters path as ChapterApi.getChapters, but each paged item is parsed as
 * ChapterDownloadResponse rather than as the chapter response type.
 */
package com.zalbetec.comics.data.repository.api

import com.zalbetec.comics.data.model.ChapterDownloadResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChapterListApi {

    @GET("comics/{comicAlias}/chapters")
    fun getChapters(
        @Path("comicAlias") comicAlias: String,
        @QueryMap params: Map<String, String>
    ): Single<PagedResponse<ChapterDownloadResponse>>

}
