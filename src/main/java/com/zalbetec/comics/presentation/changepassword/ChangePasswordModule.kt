/*
 * Dagger module that builds ChangePasswordApi from the injected Retrofit instance, then a
 * ChangePasswordPresenter from that API plus session, scheduler transformers and ServicesApi.
 * Neither provides method carries a scope annotation, so each request for them yields a new
 * instance.
 */
package com.zalbetec.comics.presentation.changepassword

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ChangePasswordModule {

    @Provides
    fun provideApi(retrofit: Retrofit): ChangePasswordApi {
        return retrofit.create(ChangePasswordApi::class.java)
    }

    @Provides
    fun providePresenter(
            api: ChangePasswordApi,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): ChangePasswordContract.Presenter {
        return ChangePasswordPresenter(
                api,
                session,
                schedulerTransformers,
                zalbetecServerRestInterface
        )
    }
}
