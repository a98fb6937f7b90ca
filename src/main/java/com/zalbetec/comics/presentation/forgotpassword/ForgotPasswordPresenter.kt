/*
 * Requests a password reset through a form POST and passes subscribe a lambda that confirms to the
 * view. Subscription and view handling rely on BasePresenter.
 */
package com.zalbetec.comics.presentation.forgotpassword

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordContract.ForgotPasswordPresenterContract
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordContract.ForgotPasswordView
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ForgotPasswordPresenter (
        private val mApi: ForgotPasswordRestInterface,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi) :
    BasePresenter<ForgotPasswordView>(
            session,
            schedulerTransformers,
            zalbetecServerRestInterface
    ), ForgotPasswordPresenterContract {

    override fun sendResetPassword(email: String) {
        // Only the email field is added on top of whatever a session-based RequestBuilder
        // supplies, and the presenter does no check on the address itself.
        val requestBuilder  = RequestBuilder(session)
                .add("email", email)
        val operation = mApi.postResetPassword(requestBuilder.toMap())
        // showResetSent is reached through the lambda passed to subscribe and is skipped when no
        // view is attached.
        subscribe(operation, 101) {
            view?.showResetSent()
        }
    }
    companion object {}
}
