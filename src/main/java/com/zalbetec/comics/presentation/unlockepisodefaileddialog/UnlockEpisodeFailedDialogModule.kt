/*
 * Dagger module for this dialog. It builds UnlockEpisodeFailedApi from the shared Retrofit
 * instance and a BillingManager around the Application. The presenter is then assembled from those
 * two plus Session, SchedulerTransformers and ServicesApi.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog

import android.app.Application
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class UnlockEpisodeFailedDialogModule {

    @Provides
    fun providePointsServerInterface(retrofit: Retrofit): UnlockEpisodeFailedApi {
        return retrofit.create(UnlockEpisodeFailedApi::class.java)
    }

    /**
     * No scope annotation is present, so Dagger builds a new BillingManager for every request.
     */
    @Provides
    fun provideBillingClientManager(application: Application): BillingManager {
        return BillingManager(application)
    }

    @Provides
    fun providePresenter(
            api: UnlockEpisodeFailedApi,
            billingClientManager: BillingManager,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): UnlockEpisodeFailedDialogContract.Presenter {
        // Arguments are passed by position, so their order must match the presenter constructor.
        return UnlockEpisodeFailedDialogPresenter(api,
                billingClientManager,
                session,
                schedulerTransformers,
                zalbetecServerRestInterface)
    }

}
