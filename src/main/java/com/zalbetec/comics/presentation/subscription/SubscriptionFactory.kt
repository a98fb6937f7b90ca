/*
 * Wires the subscription list: a Retrofit SubscriptionApi, a Gson parser for PagedResponse<Comic>,
 * a Store that fetches through the API, persists the raw body and parses it, and the presenter
 * over that Store. createStore needs the API and the parser, and createPresenter needs the Store.
 */
package com.zalbetec.comics.presentation.subscription

import com.zalbetec.comics.data.model.Comic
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

class SubscriptionFactory {

    /**
     * The subclass keeps the generic PagedResponse<Comic> type at runtime so Gson can build the
     * Comic items.
     */
    private class CollectionTypeToken : TypeToken<PagedResponse<Comic>>()

    private class SubscriptionFetcher<Raw, Key>(private val api: SubscriptionApi) : Fetcher<Raw, Key> {

        override fun fetch(barCode: Key): Single<Raw> {
            // The casts succeed only for BarCode keys and BufferedSource raw values, which is what
            // createStore uses.
            return fetchComics(barCode as BarCode) as Single<Raw>
        }

        private fun fetchComics(key: BarCode): Single<BufferedSource> {
            // The query map comes from the key's parameters; the endpoint is fixed, so nothing
            // else in the key changes the URL.
            return api.subscribe(key.parameters)
        }
    }

    fun createApi(retrofit: Retrofit): SubscriptionApi {
        return retrofit.create(SubscriptionApi::class.java)
    }

    fun createStore(api: SubscriptionApi,
                    parser: Parser<BufferedSource, PagedResponse<Comic>>,
                    persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        // Same Store3 order as the section store: the fetched BufferedSource goes to the
        // persister, is read back, then parsed.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>()
                .fetcher(SubscriptionFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }

    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
        return GsonParserFactory.createSourceParser(gson, CollectionTypeToken().type)
    }

    fun createPresenter(store: Store<PagedResponse<Comic>, BarCode>,
                        session: Session,
                        schedulerTransformers: SchedulerTransformers,
                        zalbetecServerRestInterface: ServicesApi): SubscriptionContract.Presenter {

        return SubscriptionPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
