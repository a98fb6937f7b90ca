/*
 * Builds the exclusive comics objects in dependency order: a Retrofit interface, a Gson parser, a
 * Store that joins fetcher, parser and persister, and then the presenter that reads from that
 * Store. Raw response bytes flow from the API through the fetcher into the persister. The parser
 * turns them into a paged comic list only when the Store hands data out. provideRestInterface and
 * provideParser therefore have to run before provideStore, and provideStore before
 * providePresenter.
 */
package com.zalbetec.comics.presentation.exclusivecomics

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsContract.ExclusiveComicsPresenterContract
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
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

class ExclusiveComicsModule {

  fun provideRestInterface(retrofit: Retrofit): ExclusiveComicsRestInterface {
    return retrofit.create(ExclusiveComicsRestInterface::class.java)
  }

  fun provideStore(
    api: ExclusiveComicsRestInterface,
    parser: Parser<BufferedSource, PagedResponse<Comic>>,
    persister: Persister<BufferedSource, BarCode>
  ): Store<PagedResponse<Comic>, BarCode> {
    // BufferedSource is the stored form, so the persister keeps unparsed bytes keyed by BarCode
    // and the parser runs on what the persister reads back.
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>()
      .fetcher(ExclusiveComicsFetcher(api))
      .parser(parser)
      .persister(persister)
      .open()
  }

  fun provideParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
    // The TypeToken subclass keeps the generic argument Comic available at runtime, which a plain
    // class literal for PagedResponse would lose to type erasure.
    val typeToken = ExclusiveComicsTypeToken()
    return GsonParserFactory.createSourceParser<PagedResponse<Comic>>(gson, typeToken.type)
  }

  fun providePresenter(
    store: Store<PagedResponse<Comic>, BarCode>,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
  ): ExclusiveComicsPresenterContract {
    return ExclusiveComicsPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)
  }

  private class ExclusiveComicsFetcher internal constructor(private val api: ExclusiveComicsRestInterface) :
    Fetcher<BufferedSource, BarCode> {

    override fun fetch(barCode: BarCode): Single<BufferedSource> {
      return fetchComics(barCode)
    }

    /**
     * The BarCode's map form is sent as the query parameters, so the key alone decides which
     * request is made.
     */
    fun fetchComics(barCode: BarCode): Single<BufferedSource> {
      return api.getComics(barCode.toMap())
    }
  }

  private class ExclusiveComicsTypeToken : TypeToken<PagedResponse<Comic>>()
}
