/*
 * Dagger bindings that build the premium data path: a Retrofit-created API, a Store that fetches
 * the raw body, keeps it through an injected persister and parses it with Gson, and the presenter
 * that reads from that Store. The parser's target type comes from PremiumTypeToken, because the
 * generic DataResponse<Premium> is erased at runtime and Gson needs the full parameterised type to
 * build the nested Premium.
 */
package com.zalbetec.comics.presentation.premiumfromweb

import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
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
class PremiumFromWebModule {

  @Provides
  fun providePremiumApi(retrofit: Retrofit) : PremiumFromWebRestInterface =
    retrofit.create(PremiumFromWebRestInterface::class.java)

  @Provides
  fun providePremiumStore(
      api: PremiumFromWebRestInterface,
      parser: Parser<BufferedSource, DataResponse<Premium>>,
      persister: Persister<BufferedSource, BarCode>
  ): Store<DataResponse<Premium>, BarCode> {
    // The type arguments are key, raw and parsed type in that order. The fetcher yields a
    // BufferedSource, the persister stores that raw source under the same BarCode key, and the
    // parser turns it into DataResponse<Premium> for subscribers.
    return StoreBuilder.parsedWithKey<BarCode, BufferedSource, DataResponse<Premium>>()
        .fetcher(PremiumFetcher(api))
        .parser(parser)
        .persister(persister)
        .open()
  }

  @Provides
  fun providePremiumParser(gson: Gson): Parser<BufferedSource, DataResponse<Premium>> =
    GsonParserFactory.createSourceParser(gson, PremiumTypeToken().type)

  @Provides
  fun providePremiumPresenter(
    store: Store<DataResponse<Premium>, BarCode>,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
  ): PremiumFromWebContract.Presenter =
    PremiumFromWebPresenter(store, session, schedulerTransformers, zalbetecServerRestInterface)


  // Premium
  private class PremiumFetcher(private val api: PremiumFromWebRestInterface) : Fetcher<BufferedSource, BarCode> {
    // Only the BarCode's params map goes into the request, as query parameters of users/premium;
    // the rest of the key does not reach the server.
    override fun fetch(barCode: BarCode): Single<BufferedSource> {
      return api.getPremium(barCode.params)
    }
  }

  private class PremiumTypeToken : TypeToken<DataResponse<Premium>>()


}
