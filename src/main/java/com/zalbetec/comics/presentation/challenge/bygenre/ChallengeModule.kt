/*
 * Provides the Dagger bindings for the challenge-by-genre screen. A Store keyed by BarCode fetches
 * the raw body through ChallengeApi, passes it to the injected persister, and parses it with Gson
 * into a PagedResponse of ContestComic. The presenter receives this store together with the
 * session, scheduler transformers and ServicesApi.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class ChallengeModule {

    @Provides
    fun provideApi(retrofit: Retrofit): ChallengeApi = retrofit.create(ChallengeApi::class.java)

    /**
     * The persister works on raw BufferedSource, so it stores the response body before parsing
     * rather than the parsed objects.
     */
    @Provides
    fun createStore(
        api: ChallengeApi,
        parser: Parser<BufferedSource, PagedResponse<ContestComic>>,
        persister:Persister<BufferedSource, BarCode>):
            Store<PagedResponse<ContestComic>, BarCode> {

        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<ContestComic>>()
            .fetcher(ApiFetcher(api))
            .parser(parser)
            .persister(persister)
            .open()
    }

    /**
     * The TypeToken subclass keeps the generic PagedResponse<ContestComic> type so Gson can decode
     * the nested list.
     */
    @Provides
    fun provideParser(
        gson: Gson):
            Parser<BufferedSource, PagedResponse<ContestComic>> =
                GsonParserFactory.createSourceParser(gson, ComicCollectionTypeToken().type)

    @Provides
    fun providePresenter(
        store: Store<PagedResponse<ContestComic>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): ChallengeByGenreContract.Presenter =
        ChallengeByGenrePresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)

    private class ComicCollectionTypeToken : TypeToken<PagedResponse<ContestComic>>()

    /**
     * Turns a store key into an API request.
     */
    private class ApiFetcher(private val api: ChallengeApi) : Fetcher<BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<BufferedSource> {

            // The "volumes" parameter fills the path segment, and the key's query map becomes the
            // request's query string.
            return api.challenge(barCode.getParam("volumes"), barCode.getQueryMap())
        }

    }

}
