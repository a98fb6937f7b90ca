/*
 * Retrofit declaration for reporting one chapter, returning an RxJava Single of the Report body.
 */
package com.zalbetec.comics.presentation.report

import com.zalbetec.comics.data.model.Report
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ReportRestInterface{

    /**
     * No form encoding is declared, so the reason fields travel as query parameters on the POST.
     */
    @POST("comics/{comicAlias}/chapters/{chapterAlias}/report")
    fun reportChapter(@Path("comicAlias") comicAlias:String,
                      @Path("chapterAlias") chapterAlias:String,
                      @QueryMap fields:Map<String,String>): Single<Report>

}
