/*
 * Builds the device update request for a new language and reports its completion to the view.
 * changeLanguage puts the FCM token, the injected device id and the new code into a RequestBuilder
 * seeded with the session. It then posts the built map through updateDevice and hands the
 * Completable to the inherited subscribe.
 */
package com.zalbetec.comics.presentation.changelanguage

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ChangeLanguagePresenter(private val mApi: ChangeLanguageApi,
                               private val mDeviceId: String,
                               session: Session,
                               schedulerTransformers: SchedulerTransformers,
                               zalbetecServerRestInterface: ServicesApi) :
        BasePresenter<ChangeLanguageContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), ChangeLanguageContract.Presenter {

    override fun changeLanguage(fcmToken: String, newLanguage: String) {
        val mapBuilder = RequestBuilder(session)
                .put("fcm_token", fcmToken)
                .put("device_id", mDeviceId)
                .put("device_language", newLanguage)

        // 101 and the success lambda go to BasePresenter.subscribe; view?. means the callback is
        // skipped when no view is attached, so the activity then neither stores the code nor
        // finishes.
        subscribe(mApi.updateDevice(mapBuilder.build()), 101, { view?.onLanguageChangeSuccess() })
    }

    companion object {

    }
}
