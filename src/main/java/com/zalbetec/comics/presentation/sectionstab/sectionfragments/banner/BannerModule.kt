/*
 * Wires the section banners for Dagger. A Retrofit BannerService feeds a Store that fetches raw
 * banner JSON, keeps it in the persister keyed by BarCode, and parses it with Gson into a paged
 * list of Banner. The presenter is built from that store, so the query parameters carried by the
 * BarCode decide the request sent to the banners endpoint.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner

import com.zalbetec.comics.data.model.Banner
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
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class BannerModule {

    @Provides
    fun createApi(retrofit: Retrofit): BannerService {
        return retrofit.create<BannerService>(BannerService::class.java)
    }

    @Provides
    fun createStore(
        api: BannerService,
        parser: Parser<BufferedSource, PagedResponse<Banner>>,
        persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Banner>, BarCode> {

        // Raw bytes pass from the fetcher into the persister and only then through the parser, so
        // the persisted copy stays unparsed JSON.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Banner>>()
            .fetcher(BannerFetcher<Any, Any>(api))
            .parser(parser)
            .persister(persister)
            .open()
    }

    @Provides
    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<Banner>> {
        // The TypeToken subclass preserves the Banner type argument at runtime for Gson.
        return GsonParserFactory.createSourceParser(gson, object : TypeToken<PagedResponse<Banner>>() {}.type)
    }

    @Provides
    fun createPresenter(
        store: Store<PagedResponse<Banner>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): BannerContract.BannerPresenterContract {
        return SectionBannerPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }


    internal class BannerFetcher<Raw, Key>(private val api: BannerService) : Fetcher<BufferedSource, BarCode> {

        fun fetchBannerData(barCode: BarCode): Single<BufferedSource> {
            // The key's whole parameter map is sent as query parameters, and nothing is placed in
            // the path.
            return api.fetchBanners(barCode.params())
        }

        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return fetchBannerData(barCode)
        }

    }
}
