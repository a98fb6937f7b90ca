/*
 * Wires the premium screen through Dagger, with Retrofit building the PremiumApi whose raw
 * response bodies feed a Store keyed by BarCode. The Store's fetcher sends the key's query map to
 * the API, and the injected persister holds the unparsed BufferedSource. The Gson parser then
 * turns that source into DataResponse<Premium>. The presenter receives the Store together with the
 * session, the scheduler transformers and ServicesApi.
 */
package com.zalbetec.comics.presentation.premiuminformation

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
class PremiumInformationModule {

    @Provides
    fun providePremiumApi(retrofit: Retrofit): PremiumApi {
        return retrofit.create(PremiumApi::class.java)
    }

    private class PremiumFetcher(
        private val api: PremiumApi
    ) : Fetcher<BufferedSource, BarCode> {

        override fun fetch(key: BarCode): Single<BufferedSource> {
            return fetchPremium(key)
        }

        fun fetchPremium(barCode: BarCode): Single<BufferedSource> {
            // Each BarCode is turned into its own query parameters, and the Store also uses the
            // same BarCode as its key.
            return api.requestPremium(barCode.toQueryMap())
        }
    }

    /**
     * Subclassing TypeToken keeps the generic argument DataResponse<Premium> available at runtime,
     * so Gson can deserialize the nested Premium type.
     */
    private class PremiumTypeToken : TypeToken<DataResponse<Premium>>()

    @Provides
    fun provideParser(gson: Gson): Parser<BufferedSource, DataResponse<Premium>> {
        return GsonParserFactory.createSourceParser(gson, PremiumTypeToken().type)
    }

    @Provides
    fun provideStore(
        api: PremiumApi,
        parser: Parser<BufferedSource, DataResponse<Premium>>,
        persister: Persister<BufferedSource, BarCode>
    ): Store<DataResponse<Premium>, BarCode> {
        // parsedWithKey takes the key, raw and parsed types in that order, matching the fetcher,
        // persister and parser passed below.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, DataResponse<Premium>>()
            .fetcher(PremiumFetcher(api))
            .parser(parser)
            .persister(persister)
            .open()
    }

    @Provides
    fun providePresenter(
        store: Store<DataResponse<Premium>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): PremiumInformationContract.Presenter {
        return PremiumInformationPresenter(
            store,
            session,
            schedulerTransformers,
            zalbetecServerRestInterface
        )
    }
}
