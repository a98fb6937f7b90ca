/*
 * Drives the code input screen. verifyCode sends the entered code with a PUT and passes the
 * returned account to the view. loadEmail repeats the POST and shows the email, and startCountdown
 * ticks once per call. Both network calls go through BasePresenter.subscribe under their own
 * request ids, and the timer is kept with addDisposable. Every view call goes through a nullable
 * reference.
 */
package com.zalbetec.comics.presentation.verificationinput

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class VerificationInputPresenter
constructor(private val mApi: VerificationInputApi,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi)
    : BasePresenter<VerificationInputContract.View>(session, schedulerTransformers, zalbetecServerRestInterface),
        VerificationInputContract.Presenter {

    companion object {
        /**
         * Each request type passes its own id to subscribe: 0 for the code submission and 1 for
         * the email reload.
         */
        private const val VERIFICATION_REQUEST_ID = 0
        private const val RESEND_REQUEST_ID = 1
    }

    override fun verifyCode(verificationCode: String) {
        // The session fields are sent with the code under the key "code"; also returns the
        // builder, so build runs after the put.
        val params = RequestBuilder(session)
                .also { it.put("code", verificationCode) }
                .build()
        val subscription = mApi.submitVerificationCode(params)
        subscribe(subscription, VERIFICATION_REQUEST_ID) { response ->
            view?.showVerificationResult(response.data)
        }
    }

    override fun loadEmail() {
        val params = RequestBuilder(session)
                .build()
        val subscription = mApi.verifyEmail(params)
        // This passes RESEND_REQUEST_ID, although it hits the same POST that the dialog uses to
        // fetch the email.
        subscribe(subscription, RESEND_REQUEST_ID) { response ->
            view?.showEmail(response.data.email)
        }
    }

    // After one second, hands the view the remaining time reduced by one.
    override fun startCountdown(remainingSeconds: Long) {
        // For example, a call with 60 shows 59 one second later, and no further tick happens
        // without another call. There is no lower bound, so a call with 0 shows -1.
        val subscription = Single.timer(1L, TimeUnit.SECONDS).compose(schedulerTransformers.applyIO())
                .subscribe { _ ->
                    view?.showCountdown(remainingSeconds - 1L)
                }
        addDisposable(subscription)
    }
}
