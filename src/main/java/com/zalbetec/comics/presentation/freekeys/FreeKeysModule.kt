package com.zalbetec.comics.presentation.freekeys

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class FreeKeysModule {

    @Provides
    fun provideFreeKeysApi(retrofit: Retrofit): FreeKeysApi {
        return retrofit.create(FreeKeysApi::class.java)
    }

    /**
     * Named like the comics-list module's provider, as FreeKeysSubcomponentFactory calls it; it
     * builds the free-keys presenter.
     */
    @Provides
    fun provideComicsListSubcomponent(
        api: FreeKeysApi,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): FreeKeysContract.Presenter {
        return FreeKeysPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
