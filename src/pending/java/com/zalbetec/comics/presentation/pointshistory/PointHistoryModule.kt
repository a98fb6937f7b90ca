package com.zalbetec.comics.presentation.pointshistory

import com.zalbetec.comics.data.model.PointHistory
import com.zalbetec.comics.data.repository.api.PointRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.nytimes.android.external.store3.a.a.h
import com.nytimes.android.external.store3.a.b_2
import com.nytimes.android.external.store3.a.d_2
import com.nytimes.android.external.store3.a.e_2
import dagger.Module
import dagger.Provides
import io.reactivex.z
import retrofit2.Retrofit

@Module
class PointHistoryModule {

    @Provides
    fun providePointApi(retrofit: Retrofit): PointRestInterface {
        return retrofit.create(PointRestInterface::class.java);
    }

    @Provides
    fun provideParser(gson: Gson): d_2<d.e_2, PagedResponse<PointHistory>> {
        // The type token carries the full generic type PagedResponse<PointHistory>, which a plain
        // class literal would lose to erasure.
        return com.nytimes.android.external.store3.b.a_2.a(gson, PointHistoryTypeToken().b());
    }

    @Provides
    fun provideStore(api: PointRestInterface,
                     parser: d_2<d.e_2, PagedResponse<PointHistory>>,
                     persister: e_2<d.e_2, BarCode>)
            : h<PagedResponse<PointHistory>, BarCode> {
        // The store is built from StoreFetcher, the Gson parser and the injected persister, all
        // keyed by BarCode.
        return com.nytimes.android.external.store3.a.a.i.a()
                .a(StoreFetcher(api))
                .a(parser)
                .a(persister)
                .a();
    }

    @Provides
    fun providePresenter(store: h<PagedResponse<PointHistory>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi) : PointHistoryContract.Presenter {

        // Without a scope, each injection builds a new presenter, and its init already resets
        // pagination.
        return PointHistoryPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface);
    }

    class PointHistoryTypeToken : com.google.gson.b.a_2<PagedResponse<PointHistory>>()

    class StoreFetcher(private val api: PointRestInterface) : b_2<d.e_2, BarCode> {

        override fun fetch(barCode: BarCode): z<d.e_2> {
            return fetchPoints(barCode);
        }
        /**
         * The BarCode parameters are sent as a map. The result type matches the parser's input, so
         * parsing is left to the store.
         */
        private fun fetchPoints(barCode: BarCode): z<d.e_2> {
            return api.getPointsHistory(barCode.toMap());
        }
    }

}
