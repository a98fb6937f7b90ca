/*
 * Wires this screen by hand: it creates the API from a Retrofit instance, then the presenter from
 * that API and the shared session, scheduler and service dependencies.
 */
package com.zalbetec.comics.presentation.editavatar

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import retrofit2.Retrofit

class EditAvatarFactory {
    fun createApi(retrofit: Retrofit): EditAvatarApi {
        return retrofit.create(EditAvatarApi::class.java)
    }

    fun createPresenter(api: EditAvatarApi, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): EditAvatarContract.Presenter {
        return EditAvatarPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
