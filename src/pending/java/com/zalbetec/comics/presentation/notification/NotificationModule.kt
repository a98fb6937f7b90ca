package com.zalbetec.comics.presentation.notification

import com.zalbetec.comics.data.model.ReadHistory
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.nytimes.android.external.store3.a.a.h
import com.nytimes.android.external.store3.a.a.i
import com.nytimes.android.external.store3.a.b_2
import com.nytimes.android.external.store3.a.d_2
import com.nytimes.android.external.store3.a.e_2
import com.nytimes.android.external.store3.b.a_2
import io.reactivex.z
import retrofit2.Retrofit

class NotificationModule {

    fun createApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    /**
     * Fetcher and persister are both keyed by BarCode, so the presenter's per-account key selects
     * both the network request and the stored entry.
     */
    fun createStore(api: NotificationApi, parser: d_2<d.e_2, PagedResponse<ReadHistory>>, persister: e_2<d.e_2, BarCode>): h<PagedResponse<ReadHistory>, BarCode> =
        i
            .a<PagedResponse<ReadHistory>, BarCode>()
            .a(NotificationFetcher<d.e_2, BarCode>(api))
            .a(parser)
            .a(persister)
            .a()

    fun createParser(gson: Gson): d_2<d.e_2, PagedResponse<ReadHistory>> = a_2.a<PagedResponse<ReadHistory>>(gson, NotificationCollectionType().b())
    fun createPresenter(api: NotificationApi, store: h<PagedResponse<ReadHistory>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, servicesApi: ServicesApi): NotificationContract.Presenter {
        return NotificationPresenter(api, store, session, schedulerTransformers, servicesApi)
    }

    /**
     * The subclass keeps the full generic type PagedResponse<ReadHistory> at runtime, which a
     * plain class literal would lose to erasure.
     */
    class NotificationCollectionType : com.google.gson.b.a_2<PagedResponse<ReadHistory>>()

    private class NotificationFetcher<Raw, Key>(private val api: NotificationApi) : b_2<d.e_2, BarCode> {
        override fun fetch(barCode: BarCode): z<d.e_2> {
            // The map built from the BarCode becomes the request parameters.
            return api.fetchNotifications(barCode.build())
        }
    }
}
