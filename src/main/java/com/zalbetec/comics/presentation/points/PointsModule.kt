/*
 * Dagger module for the points screen: it creates the points API from the shared Retrofit instance
 * and passes it, with the session, schedulers and services API, into a new PointsPresenter each
 * time one is injected, since neither method is scoped.
 */
package com.zalbetec.comics.presentation.points

import com.zalbetec.comics.data.repository.api.PointsApi as PointRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class PointsModule {

    @Provides
    fun providePointApi(retrofit: Retrofit): PointRestInterface =
        retrofit.create(PointRestInterface::class.java)

    @Provides
    fun providePresenter(
        api: PointRestInterface,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): PointsContract.Presenter =
        PointsPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
}
