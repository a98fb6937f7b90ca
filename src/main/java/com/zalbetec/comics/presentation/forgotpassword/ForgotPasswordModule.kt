/*
 * Creates the password reset Retrofit interface and the presenter that uses it. providePresenter
 * needs the interface from provideApi plus the session, scheduler transformers and services API,
 * so provideApi is called first.
 */
package com.zalbetec.comics.presentation.forgotpassword

import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordContract.ForgotPasswordPresenterContract
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import retrofit2.Retrofit

class ForgotPasswordModule {
    fun provideApi(retrofit: Retrofit): ForgotPasswordRestInterface {
        return retrofit.create(ForgotPasswordRestInterface::class.java)
    }

    fun providePresenter(
            api: ForgotPasswordRestInterface,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): ForgotPasswordPresenterContract {
        return ForgotPasswordPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
