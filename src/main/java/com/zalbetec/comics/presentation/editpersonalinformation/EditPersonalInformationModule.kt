/*
 * Dagger module for the edit screen: builds the API from the shared Retrofit instance and wires
 * the presenter with it, the session, the scheduler transformers and ServicesApi. Neither provider
 * is scoped, so each injection gets new instances.
 */
package com.zalbetec.comics.presentation.editpersonalinformation

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [])
class EditPersonalInformationModule {

  @Provides
  fun provideApi(retrofit: Retrofit): EditPersonalInformationApi =
    retrofit.create(EditPersonalInformationApi::class.java)

  @Provides
  fun providePresenter(
      api: EditPersonalInformationApi,
      session: Session,
      schedulerTransformers: SchedulerTransformers,
      zalbetecServerRestInterface: ServicesApi
  ): Contract.Presenter =
    EditPersonalInformationPresenter(
        api,
        session,
        schedulerTransformers,
        zalbetecServerRestInterface
    )
}
