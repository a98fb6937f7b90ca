/*
 * Drives the verification dialog. loadEmail posts to the verify-email endpoint and shows the
 * address it gets back. sendCodeAfterDelay waits and then asks the view to open code input with
 * the given result. Work is held through BasePresenter's subscribe and addDisposable. Every view
 * call goes through a nullable reference, so nothing is shown once the view is gone.
 */
package com.zalbetec.comics.presentation.verificationdialog

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class VerificationDialogPresenter
constructor(private val mApi: VerificationDialogApi,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi)
    : BasePresenter<VerificationDialogContract.View>(session, schedulerTransformers, zalbetecServerRestInterface),
        VerificationDialogContract.Presenter {

    companion object {
        /**
         * This is the request id passed to subscribe for the email load, which is the only call
         * here that goes through subscribe.
         */
        private const val VERIFICATION_REQUEST_ID = 0
    }

    override fun loadEmail() {
        // The request fields come from the session alone; no other field is added.
        val params = RequestBuilder(session)
                .build()
        val subscription = mApi.verifyEmail(params)
        subscribe(subscription, VERIFICATION_REQUEST_ID) { response ->
            view?.showEmail(response.data.email)
        }
    }

    override fun sendCodeAfterDelay(result: String, delay: Int) {
        // The delay counts in milliseconds, so a value of 1500 waits 1.5 seconds before the result
        // reaches the view.
        val subscription = Single.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                .compose(schedulerTransformers.applyIO())
                .subscribe { _ ->
                    view?.openVerificationInput(result)
                }
        // The timer is registered with the base presenter, so it can be disposed along with that
        // presenter's other subscriptions.
        addDisposable(subscription)
    }
}
