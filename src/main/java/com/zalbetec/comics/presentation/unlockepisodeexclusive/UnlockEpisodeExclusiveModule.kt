/*
 * Builds the chapter-loading pipeline from a Retrofit API, a Gson parser and a Store that fetches
 * raw bodies by BarCode key, persists them and then parses them into a page of chapters. The
 * presenter gets that Store together with session, scheduler and server dependencies. The Store
 * needs the API and the parser to exist before it can be built.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive

import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

class UnlockEpisodeExclusiveModule {

    private class BarCodeFetcher(private val api: UnlockEpisodeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> = fetchChapters(barCode)
        /**
         * Reads the comic alias from the key's "comicAlias" param and passes the key's query
         * params through unchanged as the request's query map.
         */
        fun fetchChapters(barCode: BarCode): Single<BufferedSource> = api.fetchChapters(barCode.getParam("comicAlias"), barCode.getQueryParams())
    }

    fun provideApi(retrofit: Retrofit): UnlockEpisodeApi {
        return retrofit.create(UnlockEpisodeApi::class.java)
    }

    fun provideParser(gson: Gson): Parser<BufferedSource, PagedResponse<ChapterResponse>> {
        // The TypeToken subclass keeps the full generic type PagedResponse<ChapterResponse> at
        // runtime, which Gson needs to build the nested chapter list.
        return GsonParserFactory.createSourceParser(gson, ComicCollectionTypeToken().type)
    }

    fun provideStore(api: UnlockEpisodeApi,
                     parser: Parser<BufferedSource, PagedResponse<ChapterResponse>>,
                     persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<ChapterResponse>, BarCode> {
        // The persister sits between fetcher and parser, so it stores raw bytes keyed by BarCode
        // and parsing runs on both network and disk reads.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<ChapterResponse>>()
                .fetcher(BarCodeFetcher(api))
                .parser(parser)
                .persister(persister).open()
    }

    fun providePresenter(store: Store<PagedResponse<ChapterResponse>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): UnlockEpisodeExclusiveContract.Presenter {
        return UnlockEpisodeExclusivePresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

    class ComicCollectionTypeToken : TypeToken<PagedResponse<ChapterResponse>>()
}
