package com.zalbetec.comics.presentation.earlyaccess

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.nytimes.android.external.store3.a.a.h
import com.nytimes.android.external.store3.a.a.i
import com.nytimes.android.external.store3.a.b_2
import com.nytimes.android.external.store3.a.d_2
import com.nytimes.android.external.store3.a.e_2
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import retrofit2.Retrofit

/**
 * Wires the API, the store (fetcher, parser, persister) and the presenter for the early access
 * screen.
 */
@Module
class EarlyAccessModule {
    /* Fetcher and type token used by the store */
    private class EarlyAccessFetcher(private val api: EarlyAccessApi) : b_2<d.e_2, BarCode> {
        /**
         * Returns the raw body unparsed; conversion to PagedResponse is left to the parser.
         */
        override fun fetch(key: BarCode): Single<d.e_2> {
            return fetchComics(key)
        }

        private fun fetchComics(barCode: BarCode): Single<d.e_2> {
            return api.getComics(barCode.queryMap)
        }
    }

    /**
     * The subclass keeps the generic type PagedResponse<Comic> available at runtime for Gson.
     */
    private class EarlyAccessTypeToken : com.google.gson.b.a_2<PagedResponse<Comic>>()

    /*Providers*/
    @Provides
    fun provideApi(retrofit: Retrofit): EarlyAccessApi {
        return retrofit.create(EarlyAccessApi::class.java)
    }

    @Provides
    fun provideStore(api: EarlyAccessApi, parser: d_2<d.e_2, PagedResponse<Comic>>, persister: e_2<d.e_2, BarCode>): h<PagedResponse<Comic>, BarCode> {
        // The store is assembled from the fetcher, the parser and the persister, in that order.
        return i.a<BarCode, d.e_2, PagedResponse<Comic>>()
                .a(EarlyAccessFetcher(api))
                .a(parser)
                .a(persister)
                .a()
    }

    @Provides
    fun provideParser(gson: Gson): d_2<d.e_2, PagedResponse<Comic>> {
        // Gson parses the raw body using the type captured by EarlyAccessTypeToken.
        return com.nytimes.android.external.store3.b.a_2.a(gson, EarlyAccessTypeToken().b())
    }

    @Provides
    fun providePresenter(store: h<PagedResponse<Comic>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): EarlyAccessContract.Presenter {
        return EarlyAccessPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
