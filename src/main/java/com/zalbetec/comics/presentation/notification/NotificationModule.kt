/*
 * Builds the notification stack by hand: a Retrofit NotificationApi, a Store keyed by BarCode that
 * fetches the raw response, parses it with Gson and persists the raw bytes, and the presenter that
 * reads pages from that Store and posts through the same API. createApi and createParser have to
 * run first, because createStore and createPresenter take their results as arguments.
 */
package com.zalbetec.comics.presentation.notification

import com.zalbetec.comics.data.model.ReadHistory
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import io.reactivex.Single
import retrofit2.Retrofit

class NotificationModule {

    fun createApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    /**
     * The fetcher turns each BarCode into query parameters for the GET. The persister stores the
     * unparsed BufferedSource, and the parser turns either fetched or persisted data into a
     * PagedResponse.
     */
    fun createStore(api: NotificationApi, parser: Parser<okio.BufferedSource, PagedResponse<ReadHistory>>, persister: Persister<okio.BufferedSource, BarCode>): Store<PagedResponse<ReadHistory>, BarCode> =
        StoreBuilder
            .parsedWithKey<BarCode, okio.BufferedSource, PagedResponse<ReadHistory>>()
            .fetcher(NotificationFetcher<okio.BufferedSource, BarCode>(api))
            .parser(parser)
            .persister(persister)
            .open()

    fun createParser(gson: Gson): Parser<okio.BufferedSource, PagedResponse<ReadHistory>> = GsonParserFactory.createSourceParser<PagedResponse<ReadHistory>>(gson, NotificationCollectionType().type)
    fun createPresenter(api: NotificationApi, store: Store<PagedResponse<ReadHistory>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, servicesApi: ServicesApi): NotificationContract.Presenter {
        return NotificationPresenter(api, store, session, schedulerTransformers, servicesApi)
    }

    /**
     * Subclassing TypeToken keeps the full generic type, so Gson can build a PagedResponse of
     * ReadHistory items despite type erasure.
     */
    class NotificationCollectionType : com.google.gson.reflect.TypeToken<PagedResponse<ReadHistory>>()

    private class NotificationFetcher<Raw, Key>(private val api: NotificationApi) : Fetcher<okio.BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<okio.BufferedSource> {
            return api.fetchNotifications(barCode.build())
        }
    }
}
