/*
 * Dagger module for the referral screen. Retrofit builds the register REST interface, which goes
 * with the injected device id, session, schedulers and services API into a new ReferralPresenter.
 */
package com.zalbetec.comics.presentation.referral

import com.zalbetec.comics.presentation.register.RegisterRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ReferralModule {

    @Provides
    fun provideRegisterApi(retrofit: Retrofit): RegisterRestInterface {
        return retrofit.create(RegisterRestInterface::class.java)
    }

    /**
     * Has no scope annotation, so every injection gets a fresh presenter.
     */
    @Provides
    fun providePresenter(mAPi: RegisterRestInterface,
                         deviceId: String,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): ReferralContract.ReferralPresenterContract {
        return ReferralPresenter(mAPi, deviceId, session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
