/*
 * Builds the trending feature's wiring: a Retrofit service, a Gson parser, a Store that joins
 * them, and the presenter that reads from that Store. TrendingFetcher returns the raw response
 * body. Store passes that body through the persister, which keeps the bytes under each BarCode
 * key, and then through the parser, which turns them into a PagedResponse of Comic. The rest
 * interface and parser must exist before createStore, and the Store before createPresenter.
 */
package com.zalbetec.comics.presentation.trending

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
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

class TrendingModule {

    fun createRestInterface(retrofit: Retrofit): TrendingRestInterface {
        return retrofit.create(TrendingRestInterface::class.java)
    }

    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
        // The TypeToken subclass keeps the generic argument Comic, which a plain class literal
        // would lose to erasure, so Gson knows what element type to build.
        return GsonParserFactory.createSourceParser(gson, TrendingListTypeToken().type)
    }

    fun createStore(
            api: TrendingRestInterface,
            parser: Parser<BufferedSource, PagedResponse<Comic>>,
            persister: Persister<BufferedSource, BarCode>
    ): Store<PagedResponse<Comic>, BarCode> {
        // parsedWithKey fixes the key, raw and parsed types in that order, and open() returns the
        // finished Store.
        return StoreBuilder
                .parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>()
                .fetcher(TrendingFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }

    fun createPresenter(
            store: Store<PagedResponse<Comic>, BarCode>,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): TrendingContract.TrendingPresenterContract {
        return TrendingPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

    class TrendingListTypeToken : TypeToken<PagedResponse<Comic>>()

    private class TrendingFetcher(private val api: TrendingRestInterface) : Fetcher<BufferedSource, BarCode> {

        override fun fetch(key: BarCode): Single<BufferedSource> {
            return requestTrending(key)
        }

        fun requestTrending(barCode: BarCode): Single<BufferedSource> {
            // The key's params become the query string of the trending request.
            return api.getTrending(barCode.params)
        }
    }
}
