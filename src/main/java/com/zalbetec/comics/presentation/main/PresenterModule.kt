/*
 * Dagger module that wires the main presenter and its dependencies. The profile Store chains a
 * fetcher, which calls the account API for a raw BufferedSource, a Gson parser, which turns that
 * source into DataResponse<UserAccount>, and an injected persister keyed by BarCode. Retrofit
 * creates both REST interfaces. The presenter provider combines them with the Store and with the
 * shared session, scheduler and services objects.
 */
package com.zalbetec.comics.presentation.main

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.myaccount.MyAccountRestInterface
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
class PresenterModule {

    @Provides
    fun provideMainRestInterface(retrofit: Retrofit): MainRestInterface = 
            retrofit.create(MainRestInterface::class.java)

    @Provides
    fun provideProfileStore(api: MyAccountRestInterface, 
                                     parser: Parser<BufferedSource, DataResponse<UserAccount>>,
                                     persister: Persister<BufferedSource, BarCode>): Store<DataResponse<UserAccount>, BarCode> {
        // parsedWithKey fixes the key, raw and parsed types, so the fetcher, parser and persister
        // must all agree on BarCode and BufferedSource.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, DataResponse<UserAccount>>()
                .fetcher(ProfileFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }

    @Provides
    fun provideProfileParser(gson: Gson): Parser<BufferedSource, DataResponse<UserAccount>> {
        return GsonParserFactory.createSourceParser(gson, UserAccountTypeToken().type)
    }

    /**
     * The subclass keeps the full generic type, so Gson parses the nested UserAccount instead of
     * losing it to type erasure.
     */
    private class UserAccountTypeToken : TypeToken<DataResponse<UserAccount>>()

    private class ProfileFetcher(private val api: MyAccountRestInterface) : Fetcher<BufferedSource, BarCode> {
        /**
         * The BarCode's build() output goes straight into the profile request, and the body comes
         * back unparsed for the Store's parser to handle.
         */
        override fun fetch(barCode: BarCode): Single<BufferedSource> = api.getProfile(barCode.build())
    }

    @Provides
    fun provideUserAccountApi(retrofit: Retrofit): MyAccountRestInterface = retrofit.create(MyAccountRestInterface::class.java)
    
    /**
     * No scope annotation appears here, so Dagger builds a new presenter for each injection.
     */
    @Provides
    fun providePresenter(api: MainRestInterface, 
                                  profileStore: Store<DataResponse<UserAccount>, BarCode>,
                                  deviceId: String, 
                                  session: Session, 
                                  schedulerTransformers: SchedulerTransformers, 
                                  zalbetecServerRestInterface: ServicesApi): MainContract.Presenter = 
            MainPresenter(api, profileStore, deviceId, session, schedulerTransformers, zalbetecServerRestInterface)
}
