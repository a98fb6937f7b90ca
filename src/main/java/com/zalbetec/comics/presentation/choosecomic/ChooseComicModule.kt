/*
 * Provides the choose-comic presenter and its data path for Dagger. A Retrofit service fetches
 * trending comics as a raw BufferedSource. A Gson parser turns that source into
 * PagedResponse<Comic>. A Store keyed by BarCode ties that fetcher and parser together with an
 * injected persister. The presenter then receives the Store together with the session, the
 * schedulers and ServicesApi.
 */
package com.zalbetec.comics.presentation.choosecomic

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
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class ChooseComicModule {

    @Provides
    fun createApi(retrofit: Retrofit): ChooseComicRestInterface {
        return retrofit.create(ChooseComicRestInterface::class.java)
    }

    @Provides
    fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
        return GsonParserFactory.createSourceParser(gson, ComicCollectionType().type)
    }

    @Provides
    fun createStore(api: ChooseComicRestInterface, parser: Parser<BufferedSource, PagedResponse<Comic>>, persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>()
                .fetcher(StoreFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }

    @Provides
    fun createPresenter(store: Store<PagedResponse<Comic>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi) : ChooseComicContract.Presenter {
        return ChooseComicPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

    private class ComicCollectionType : TypeToken<PagedResponse<Comic>>()

    private class StoreFetcher(private val api: ChooseComicRestInterface) : Fetcher<BufferedSource, BarCode> {

        /**
         * Only barCode.params is sent, as the query map of the trending request.
         */
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.trendingComics(barCode.params)
        }
    }
}
