/*
 * Dagger module for the login screen. It builds the API with Retrofit from the interface and
 * assembles the presenter from that API plus a device id string, session, scheduler transformers
 * and ServicesApi taken from the graph. Neither provider has a scope annotation, so each injection
 * creates a new instance.
 */
package com.zalbetec.comics.presentation.loginwithemail

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class LoginWithEmailModule {

    @Provides
    fun provideApi(retrofit: Retrofit): LoginWithEmailApi = retrofit.create(LoginWithEmailApi::class.java)

    @Provides
    fun providePresenter(loginWithEmailRestInterface: LoginWithEmailApi,
                         deviceId: String, session: Session, schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi):
            LoginWithEmailContract.Presenter =
            LoginWithEmailPresenter(loginWithEmailRestInterface, deviceId, session, schedulerTransformers,
                    zalbetecServerRestInterface)
}
