/*
 * Wires the challenge screen's data path with Dagger. A Retrofit ApiService feeds a Store3 store
 * whose fetcher returns the raw response body for a BarCode. The injected persister stores that
 * raw body, and a Gson parser turns it into a PagedResponse of ContestComic. The presenter is then
 * built on that store, the session, the schedulers and the server interface.
 */
package com.zalbetec.comics.presentation.challenge.seeall

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ApiService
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
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class SeeAllChallengeModule {

    @Provides
    fun provideApi(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    /**
     * Subclassing TypeToken keeps the full generic type PagedResponse<ContestComic> at runtime,
     * which Gson needs in order to parse the nested items.
     */
    private class ChallengeComicListType : TypeToken<PagedResponse<ContestComic>>()

    @Provides
    fun provideParser(gson: Gson): Parser<BufferedSource, PagedResponse<ContestComic>> =
        GsonParserFactory.createSourceParser(gson, ChallengeComicListType().type)

    /**
     * Resolves each request from the BarCode alone. The URL path comes from its "apiPath" entry,
     * which the presenter fills from the section, and the query comes from its params.
     */
    class BarCodeFetcher(private val api: ApiService) : Fetcher<BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<BufferedSource> = fetchChallenge(barCode)

        private fun fetchChallenge(barCode: BarCode): Single<BufferedSource> = api.fetchUrl(barCode["apiPath"], barCode.params)
    }

    @Provides
    fun provideStore(api: ApiService,
                     parser: Parser<BufferedSource, PagedResponse<ContestComic>>,
                     persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<ContestComic>, BarCode> =
            StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<ContestComic>>()
                    .fetcher(BarCodeFetcher(api))
                    .parser(parser)
                    .persister(persister)
                    .open()

    @Provides
    fun providePresenter(store: Store<PagedResponse<ContestComic>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): SeeAllChallengeContract.Presenter =
            SeeAllChallengePresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
}
