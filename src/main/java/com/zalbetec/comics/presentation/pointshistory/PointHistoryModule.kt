/*
 * Wires the points history data path for Dagger. Retrofit creates the points API, and StoreFetcher
 * calls that API with each BarCode's map. Gson parses the raw body into a PagedResponse of
 * PointHistory. A Store combines the fetcher, the parser and an injected persister, all keyed by
 * BarCode. The presenter is built from that Store together with the session, scheduler helpers and
 * ServicesApi.
 */
package com.zalbetec.comics.presentation.pointshistory

import com.zalbetec.comics.data.model.PointHistory
import com.zalbetec.comics.data.repository.api.PointsApi as PointRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import retrofit2.Retrofit

@Module
class PointHistoryModule {

    @Provides
    fun providePointApi(retrofit: Retrofit): PointRestInterface {
        return retrofit.create(PointRestInterface::class.java);
    }

    @Provides
    fun provideParser(gson: Gson): Parser<okio.BufferedSource, PagedResponse<PointHistory>> {
        // The TypeToken subclass keeps the generic type PagedResponse<PointHistory> at runtime,
        // which Gson needs and a plain class literal would lose.
        return com.nytimes.android.external.store3.middleware.GsonParserFactory.createSourceParser(gson, PointHistoryTypeToken().type);
    }

    @Provides
    fun provideStore(api: PointRestInterface,
                     parser: Parser<okio.BufferedSource, PagedResponse<PointHistory>>,
                     persister: Persister<okio.BufferedSource, BarCode>)
            : Store<PagedResponse<PointHistory>, BarCode> {
        // The fetcher yields raw BufferedSource bodies and the persister stores those raw bodies
        // per BarCode. The parser turns a body into the model only when it is read.
        return com.nytimes.android.external.store3.base.impl.StoreBuilder.parsedWithKey<BarCode, okio.BufferedSource, PagedResponse<PointHistory>>()
                .fetcher(StoreFetcher(api))
                .parser(parser)
                .persister(persister)
                .open();
    }

    @Provides
    fun providePresenter(store: Store<PagedResponse<PointHistory>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi) : PointHistoryContract.Presenter {

        return PointHistoryPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface);
    }

    class PointHistoryTypeToken : com.google.gson.reflect.TypeToken<PagedResponse<PointHistory>>()

    /**
     * The Store calls fetch for each key it must load from the network, and the key's toMap()
     * result is handed to getPointsHistory.
     */
    class StoreFetcher(private val api: PointRestInterface) : Fetcher<okio.BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<okio.BufferedSource> {
            return fetchPoints(barCode);
        }
        private fun fetchPoints(barCode: BarCode): Single<okio.BufferedSource> {
            return api.getPointsHistory(barCode.toMap());
        }
    }

}
