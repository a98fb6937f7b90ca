/*
 * Wires the genre tab presenter to a Store that fetches, parses and persists paged genre
 * responses. The fetcher takes the API path and query map from each BarCode key, the Gson parser
 * turns the body into a PagedResponse of Genre, and the injected persister stores the raw source.
 * Parser and store are singletons, while the presenter is created anew for each injection.
 */
package com.zalbetec.comics.presentation.challenge.genretab

import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ApiService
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
import javax.inject.Singleton
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class ChallengeGenreTabModule {

  @Provides
  fun createApi(retrofit: Retrofit): ApiService {
    // Creates the Retrofit implementation of ApiService that the store's fetcher calls.
    return retrofit.create(ApiService::class.java)
  }

  @Provides
  @Singleton
  fun createParser(gson: Gson): Parser<BufferedSource, PagedResponse<Genre>> {
    // The anonymous TypeToken subclass keeps the full generic type, which erasure would drop from
    // a plain class literal.
    val genreCollectionType = object : TypeToken<PagedResponse<Genre>>() {

    }.type
    return GsonParserFactory.createSourceParser(gson, genreCollectionType)
  }

  @Provides
  @Singleton
  fun createStore(api: ApiService, parser: Parser<BufferedSource, PagedResponse<Genre>>,
                           persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Genre>, BarCode> {
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Genre>>()
        .fetcher(Fetcher<BufferedSource, BarCode> { barCode ->
          api.fetchUrl(barCode.getParameter("apiPath"), barCode.queryMap)
        })
        .parser(parser)
        .persister(persister)
        .open()
  }

  @Provides
  fun createPresenter(store: Store<PagedResponse<Genre>, BarCode>,
                               session: Session,
                               schedulerTransformers: SchedulerTransformers,
                               zalbetecServerRestInterface: ServicesApi): ChallengeGenreTabContract.Presenter {
    return ChallengeGenreTabPresenter(store, session, schedulerTransformers,
        zalbetecServerRestInterface)
  }

}
