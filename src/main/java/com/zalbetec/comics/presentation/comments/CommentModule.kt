/*
 * Builds the comment feature's objects: the Retrofit interface, two Stores keyed by BarCode, the
 * Gson parser they share, and the presenter. Every dependency arrives as a parameter. The two
 * Stores differ only in which endpoint their fetcher calls. In each Store the fetcher returns the
 * raw response body, the persister saves it under the BarCode, and the parser turns it into a
 * PagedResponse<Comment>.
 */
package com.zalbetec.comics.presentation.comments

import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import okio.BufferedSource
import io.reactivex.Single
import retrofit2.Retrofit

class CommentModule {

    fun provideRestInterface(retrofit: Retrofit): CommentRestInterface =
            retrofit.create(CommentRestInterface::class.java)

    /**
     * The caller supplies the parser and persister, so both Stores can use the same ones.
     */
    fun provideTopCommentsStore(api: CommentRestInterface, parser: Parser<BufferedSource, PagedResponse<Comment>>, persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comment>, BarCode> =
        StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comment>>()
                .fetcher(TopCommentsFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()

    /**
     * Same setup as the top-comments Store, but its fetcher calls the full comment list endpoint.
     */
    fun provideCommentsStore(api: CommentRestInterface, parser: Parser<BufferedSource, PagedResponse<Comment>>, persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comment>, BarCode> =
            StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comment>>()
                    .fetcher(CommentListFetcher(api))
                    .parser(parser)
                    .persister(persister)
                    .open()

    /**
     * Gson needs the full generic type here, and CommentCollectionType supplies
     * PagedResponse<Comment>. A plain class literal would lose the Comment argument to erasure.
     */
    fun provideCommentParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comment>> =
            GsonParserFactory.createSourceParser(gson, CommentCollectionType().type)

    /**
     * Subclassing TypeToken keeps the type argument available at runtime, where Gson can read it.
     */
    class CommentCollectionType : TypeToken<PagedResponse<Comment>>()

    /**
     * Whichever Store is passed in decides which endpoint the presenter's pages come from.
     */
    fun providePresenter(commentsStore: Store<PagedResponse<Comment>, BarCode>,
                         api: CommentRestInterface, session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): CommentContract.CommentPresenterContract =
        CommentPresenter(commentsStore, api, session, schedulerTransformers, zalbetecServerRestInterface)

    /**
     * Turns a BarCode into a call. comicAlias and chapterAlias come from its path entries, and its
     * query map is sent unchanged.
     */
    private class TopCommentsFetcher(private val api: CommentRestInterface): Fetcher<BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return fetchTop(barCode)
        }

        private fun fetchTop(barCode: BarCode): Single<BufferedSource> =
                api.getTopComments(barCode.getPath("comicAlias"), barCode.getPath("chapterAlias"), barCode.query)
    }

    /**
     * Same mapping as TopCommentsFetcher, aimed at the full comment list instead of the top
     * comments.
     */
    private class CommentListFetcher(private val api: CommentRestInterface): Fetcher<BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return fetchList(barCode)
        }

        private fun fetchList(barCode: BarCode): Single<BufferedSource> =
                api.getComments(barCode.getPath("comicAlias"), barCode.getPath("chapterAlias"), barCode.query)
    }
}
