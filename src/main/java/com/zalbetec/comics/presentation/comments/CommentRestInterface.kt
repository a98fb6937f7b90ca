/*
 * Declares the Retrofit endpoints for a chapter's comments, all under the comic and chapter path.
 * Single-comment reads and writes return a parsed DataResponse<Comment>. The two list endpoints
 * return the raw body, which the Store parses and persists. Writes send their parameters as form
 * fields.
 */
package com.zalbetec.comics.presentation.comments

import com.zalbetec.comics.data.model.Comment
import com.zalbetec.commons.data.DataResponse
import okio.BufferedSource
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CommentRestInterface {
    /**
     * params go out as query string entries, and commentId fills the last path segment.
     */
    @GET("comics/{comicAlias}/chapters/{chapterAlias}/comments/{commentId}")
    fun getComment(@Path("comicAlias") comicAlias: String,
                   @Path("chapterAlias") chapterAlias: String,
                   @Path("commentId") commentId: String,
                   @QueryMap params: Map<String, String>
    ): Single<DataResponse<Comment>>

    /**
     * Returns the unparsed BufferedSource that the Store fetchers hand to the parser and persister, not a
     * parsed response.
     */
    @GET("comics/{comicAlias}/chapters/{chapterAlias}/comments/top")
    fun getTopComments(@Path("comicAlias") comicAlias: String,
                       @Path("chapterAlias") chapterAlias: String,
                       @QueryMap params: Map<String, String>
    ): Single<BufferedSource>

    /**
     * The full paged list, called by CommentListFetcher. Like the top list, it returns the raw
     * body.
     */
    @GET("comics/{comicAlias}/chapters/{chapterAlias}/comments")
    fun getComments(@Path("comicAlias") comicAlias: String,
                    @Path("chapterAlias") chapterAlias: String,
                    @QueryMap params: Map<String, String>
    ): Single<BufferedSource>

    /**
     * FormUrlEncoded makes the FieldMap entries the request body. The returned comment is what the
     * presenter passes to showReaction.
     */
    @FormUrlEncoded
    @POST("comics/{comicAlias}/chapters/{chapterAlias}/comments/{commentId}/reaction")
    fun postReaction(@Path("comicAlias") comicAlias: String,
                     @Path("chapterAlias") chapterAlias: String,
                     @Path("commentId") commentId: String,
                     @FieldMap params: Map<String, String>
    ): Single<DataResponse<Comment>>

    @FormUrlEncoded
    @POST("comics/{comicAlias}/chapters/{chapterAlias}/comments")
    fun postComment(@Path("comicAlias") comicAlias: String,
                    @Path("chapterAlias") chapterAlias: String,
                    @FieldMap params: Map<String, String>
    ): Single<DataResponse<Comment>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "comics/{comicAlias}/chapters/{chapterAlias}/comments/{commentId}", hasBody = true)
    fun deleteComment(@Path("comicAlias") comicAlias: String,
                      @Path("chapterAlias") chapterAlias: String,
                      @Path("commentId") commentAlias: String,
                      @FieldMap params: Map<String, String>
    ): Single<DataResponse<Comment>>
}
