/*
 * Dagger module for the code input screen. It creates the Retrofit API from the injected Retrofit
 * instance and passes that API, with the session, scheduler transformers and services API, into a
 * new VerificationInputPresenter.
 */
package com.zalbetec.comics.presentation.verificationinput

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class VerificationInputModule {

    @Provides
    fun provideApi(retrofit: Retrofit): VerificationInputApi {
        return retrofit.create(VerificationInputApi::class.java)
    }

    /**
     * This is unscoped, so every injection of the presenter builds a fresh instance.
     */
    @Provides
    fun provideCoustomInput(api: VerificationInputApi,
                            session: Session,
                            schedulerTransformers: SchedulerTransformers,
                            zalbetecServerRestInterface: ServicesApi): VerificationInputContract.Presenter {
        return VerificationInputPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
