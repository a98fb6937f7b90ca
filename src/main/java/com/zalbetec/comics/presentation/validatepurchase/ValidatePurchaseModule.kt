/*
 * Supplies Dagger with the Retrofit service for purchase validation and a presenter built on it,
 * together with the session, schedulers and server API the base presenter takes.
 */
package com.zalbetec.comics.presentation.validatepurchase

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ValidatePurchaseModule {

    @Provides
    fun provideApi(retrofit: Retrofit) : ValidatePurchaseRestInterface {
        return retrofit.create(ValidatePurchaseRestInterface::class.java)
    }

    /**
     * Unscoped, so each injection gets a new presenter.
     */
    @Provides
    fun providePresenter(api: ValidatePurchaseRestInterface, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): ValidatePurchaseContract.Presenter {
        return ValidatePurchasePresenter(api, session, schedulerTransformers , zalbetecServerRestInterface)
    }

}
