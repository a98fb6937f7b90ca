/*
 * Wires the comics list for Dagger: a Retrofit API, a Store keyed by BarCode, a Gson parser and
 * the presenter. The Store's fetcher turns each BarCode into a query map for the comics endpoint.
 * It hands the raw body to the injected persister and parses it into a PagedResponse of Comic.
 */
package com.zalbetec.comics.presentation.comicslist

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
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
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class ComicsListModule {


    @Provides
    fun createApi(retrofit: Retrofit): ComicsListRestInterface {
        return retrofit.create(ComicsListRestInterface::class.java)
    }

    @Provides
    fun createStore(api: ComicsListRestInterface, parser: Parser<BufferedSource, PagedResponse<Comic>>, persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {

        // With a persister on a parsed store, the raw BufferedSource is saved before parsing, so
        // cached reads go through the same parser.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>()
                .fetcher(Fetcher<BufferedSource, BarCode> { barCode -> api.fetchComics(barCode.toQueryMap()) })
                .parser(parser)
                .persister(persister)
                .open()
    }

    @Provides
    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
        // The anonymous TypeToken keeps the generic Comic argument, which a plain class literal
        // would lose to erasure.
        val comicCollectionType = object : TypeToken<PagedResponse<Comic>>() {}.type
        return GsonParserFactory.createSourceParser<PagedResponse<Comic>>(gson, comicCollectionType)
    }

    @Provides
    fun createPresenter(store: Store<PagedResponse<Comic>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): ComicsListContract.Presenter {
        return ComicsListPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
