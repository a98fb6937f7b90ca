package com.zalbetec.comics.presentation.bannerdialog

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class BannerModule {

    @Provides
    fun provideBannerApi(retrofit: Retrofit): BannerApi {
        return retrofit.create(BannerApi::class.java)
    }

    @Provides
    fun provideBannerPresenter(
        api: BannerApi,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): BannerDialogContract.Presenter {
        return BannerDialogPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
