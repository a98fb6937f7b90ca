/*
 * Wires the sections tab together for Dagger. A Retrofit service feeds a Store whose fetcher
 * downloads raw section JSON, whose persister holds that raw data keyed by BarCode, and whose Gson
 * parser turns it into a paged list of SectionGroup. The presenter receives this store and asks it
 * for data by BarCode, so the key's section parameter and query parameters decide which request is
 * made.
 */
package com.zalbetec.comics.presentation.sectionstab

import com.zalbetec.comics.data.model.SectionGroup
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
class SectionsTabModule {

    @Provides
    fun createApi(retrofit: Retrofit): SectionTabService {
        return retrofit.create<SectionTabService>(SectionTabService::class.java)
    }

    @Provides
    fun createStore(
        api: SectionTabService,
        parser: Parser<BufferedSource, PagedResponse<SectionGroup>>,
        persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<SectionGroup>, BarCode> {
        // Raw source passes from the fetcher into the persister and only then through the parser,
        // so the persisted copy stays unparsed JSON.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<SectionGroup>>()
            .fetcher(SectionTabFetcher<Any, Any>(api))
            .parser(parser)
            .persister(persister)
            .open()
    }

    @Provides
    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<SectionGroup>> {
        // The anonymous TypeToken subclass keeps the SectionGroup type argument at runtime, which
        // a plain class literal would erase.
        return GsonParserFactory.createSourceParser(gson, object : TypeToken<PagedResponse<SectionGroup>>() {}.type)
    }

    @Provides
    fun createPresenter(
        store: Store<PagedResponse<SectionGroup>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): SectionsTabContract.SectionsTabPresenterContract {
        return SectionsTabPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }


    internal class SectionTabFetcher<Raw, Key>(private val api: SectionTabService) : Fetcher<BufferedSource, BarCode> {

        fun fetchSectionData(barCode: BarCode): Single<BufferedSource> {
            // The URL path segment comes from the key's section parameter, and every entry of
            // params() becomes a query parameter.
            return api.fetchSection(barCode.param("section"), barCode.params())
        }

        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return fetchSectionData(barCode)
        }

    }
}
