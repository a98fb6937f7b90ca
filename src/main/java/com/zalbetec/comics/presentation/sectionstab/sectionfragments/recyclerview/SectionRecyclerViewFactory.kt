/*
 * Builds the pieces of the section list: a Retrofit ApiService, a Gson parser for paged
 * ContestComic responses, a Store that fetches through that API, persists the raw body and parses
 * it, and the presenter that reads from the Store. createStore needs the API and the parser, and
 * createPresenter needs the Store.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview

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
import okio.BufferedSource
import io.reactivex.Single
import retrofit2.Retrofit

class SectionRecyclerViewFactory {

    /**
     * Subclassing TypeToken keeps the full generic type PagedResponse<ContestComic> at runtime,
     * which Gson needs to build the nested items.
     */
    private class CollectionTypeToken : TypeToken<PagedResponse<ContestComic>>()

    private class SectionFetcher<Raw, Key>(private val api: ApiService) : Fetcher<Raw, Key> {
        override fun fetch(barCode: Key): Single<Raw> {
            // The unchecked casts hold because createStore builds this fetcher only with BarCode
            // keys and BufferedSource raw data; any other Key type would throw ClassCastException
            // here.
            return fetchComics(barCode as BarCode) as Single<Raw>
        }

        private fun fetchComics(key: BarCode): Single<BufferedSource> {
            // The endpoint path is read from the key's "apiPath" entry, the name loadSection gives
            // section.api, and the key's parameters become the query.
            return api.fetchUrl(key.get("apiPath"), key.parameters)
        }
    }

    fun createApi(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    fun createStore(api: ApiService,
                    parser: Parser<BufferedSource, PagedResponse<ContestComic>>,
                    persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<ContestComic>, BarCode> {
        // In Store3 the fetcher's raw BufferedSource is written through the persister, then read
        // back and turned into a PagedResponse by the parser.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<ContestComic>>()
                .fetcher(SectionFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }

    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<ContestComic>> {
        return GsonParserFactory.createSourceParser(gson, CollectionTypeToken().type)
    }

    fun createPresenter(store: Store<PagedResponse<ContestComic>, BarCode>,
                        session: Session,
                        schedulerTransformers: SchedulerTransformers,
                        zalbetecServerRestInterface: ServicesApi): SectionRecyclerViewContract.Presenter {

        return SectionRecyclerViewPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
