/*
 * Provides the new-releases screen's dependencies for Dagger: a Retrofit interface, a Store for
 * paged comic lists, its Gson parser and the presenter. The Store fetches raw bytes through
 * NewReleaseFetcher and persists them under the BarCode key. It parses them into
 * PagedResponse<Comic> only on the way out, so each distinct set of request parameters is cached
 * separately.
 */
package com.zalbetec.comics.presentation.newrelease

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
class NewReleaseModule {

    @Provides
    fun provideApi(retrofit: Retrofit): NewReleaseRestInterface {
        return retrofit.create(NewReleaseRestInterface::class.java)
    }

    @Provides
    fun provideStore(api: NewReleaseRestInterface,
                     parser: Parser<BufferedSource, PagedResponse<Comic>>,
                     persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {

        // Uses the same fetch, persist, then parse chain as the profile Store; only the endpoint
        // and the result type differ.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>()
            .fetcher(NewReleaseFetcher<PagedResponse<Comic>, BarCode>(api))
            .parser(parser)
            .persister(persister)
            .open()
    }

    @Provides
    fun provideParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
        return GsonParserFactory.createSourceParser<PagedResponse<Comic>>(gson, ComicCollectionTypeToken().type)
    }

    /**
     * Keeps the PagedResponse<Comic> type argument available to Gson at runtime.
     */
    class ComicCollectionTypeToken : TypeToken<PagedResponse<Comic>>()

    @Provides
    fun providePresenter(store: Store<PagedResponse<Comic>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): NewReleaseContract.Presenter {
        /**
         * The presenter receives only the Store and never calls the REST interface directly.
         */
        return NewReleasePresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }

    /**
     * Each fetch passes the BarCode's value map as query parameters to the new-releases endpoint
     * and returns the unparsed body.
     */
    private class NewReleaseFetcher<Raw, Key>

    internal constructor(private val api: NewReleaseRestInterface) : Fetcher<BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return fetchComics(barCode)
        }

        fun fetchComics(barCode: BarCode): Single<BufferedSource> {
            return api.getNewReleases(barCode.value)
        }
    }

}
