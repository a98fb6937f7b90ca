/*
 * Dagger module for the verification dialog. It builds the Retrofit API from the injected Retrofit
 * instance, then hands that API, the session, the scheduler transformers and the services API to a
 * new presenter.
 */
package com.zalbetec.comics.presentation.verificationdialog

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class VerificationDialogModule {

    @Provides
    fun provideApi(retrofit: Retrofit): VerificationDialogApi {
        return retrofit.create(VerificationDialogApi::class.java)
    }

    /**
     * This has no scope annotation, so Dagger calls it for each injection and each one gets its
     * own presenter.
     */
    @Provides
    fun presenter(api: VerificationDialogApi,
                  session: Session,
                  schedulerTransformers: SchedulerTransformers,
                  zalbetecServerRestInterface: ServicesApi): VerificationDialogContract.Presenter {
        return VerificationDialogPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
