/*
 * Dagger providers for the early-access pipeline: a Retrofit API, a Store keyed by BarCode, and a
 * presenter that reads from that Store. The Store fetches raw bodies through the API, passes them
 * through the injected persister and parses them with Gson into PagedResponse<Comic>. The fetcher
 * passes the BarCode's query map straight to getComics, so every parameter the presenter builds
 * ends up in the request.
 */
package com.zalbetec.comics.presentation.earlyaccess

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import retrofit2.Retrofit

@Module
class EarlyAccessModule {
    /* Fetcher and type token used by the store */
    private class EarlyAccessFetcher(private val api: EarlyAccessApi) : Fetcher<okio.BufferedSource, BarCode> {
        /**
         * Called by the Store whenever it needs a network copy for a key.
         */
        override fun fetch(key: BarCode): Single<okio.BufferedSource> {
            return fetchComics(key)
        }

        private fun fetchComics(barCode: BarCode): Single<okio.BufferedSource> {
            return api.getComics(barCode.queryMap)
        }
    }

    /**
     * Subclassing TypeToken keeps the Comic type argument at runtime, so Gson builds Comic items
     * instead of untyped maps.
     */
    private class EarlyAccessTypeToken : com.google.gson.reflect.TypeToken<PagedResponse<Comic>>()

    /*Providers*/
    @Provides
    fun provideApi(retrofit: Retrofit): EarlyAccessApi {
        return retrofit.create(EarlyAccessApi::class.java)
    }

    @Provides
    fun provideStore(api: EarlyAccessApi, parser: Parser<okio.BufferedSource, PagedResponse<Comic>>, persister: Persister<okio.BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        // The fetcher, parser and persister are all tied to the same BarCode key and
        // BufferedSource body type. As a result, a page the Store reads back from the persister
        // and a page it fetches anew reach callers as the same PagedResponse.
        return StoreBuilder.parsedWithKey<BarCode, okio.BufferedSource, PagedResponse<Comic>>()
                .fetcher(EarlyAccessFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }

    @Provides
    fun provideParser(gson: Gson): Parser<okio.BufferedSource, PagedResponse<Comic>> {
        return com.nytimes.android.external.store3.middleware.GsonParserFactory.createSourceParser(gson, EarlyAccessTypeToken().type)
    }

    @Provides
    fun providePresenter(store: Store<PagedResponse<Comic>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): EarlyAccessContract.Presenter {
        // The presenter's init block calls loadFirstPage, so pagination is reset as soon as this
        // provider builds one.
        return EarlyAccessPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
