/*
 * Supplies the change-language screen's dependencies to Dagger. It provides a Retrofit-created
 * ChangeLanguageApi, and a presenter built from that API, an injected device id string and the
 * shared session, scheduler and service objects.
 */
package com.zalbetec.comics.presentation.changelanguage

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module()
class ChangeLanguageModule {

    @Provides
    fun provideApi(retrofit: Retrofit): ChangeLanguageApi {
        return retrofit.create(ChangeLanguageApi::class.java)
    }

    @Provides
    fun providePresenter(api: ChangeLanguageApi,
                         deviceId: String,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi):
            ChangeLanguageContract.Presenter {
        // Without a scope annotation, each request for the presenter builds a new instance; the
        // device id comes from the component's unqualified String binding.
        return ChangeLanguagePresenter(api, deviceId, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
