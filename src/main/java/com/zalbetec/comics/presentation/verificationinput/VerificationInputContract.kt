/*
 * Pairs the code input screen's view and presenter: the presenter loads the email, submits the
 * code and ticks a countdown, and the view shows each result.
 */
package com.zalbetec.comics.presentation.verificationinput

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.Contract

interface VerificationInputContract {

    interface View : Contract.View2 {
        fun showEmail(email: String)
        fun showCountdown(seconds: Long)
        fun showVerificationResult(userAccount: UserAccount)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadEmail()
        fun verifyCode(verificationCode: String)
        /**
         * Each call moves the countdown by one step; it does not repeat on its own.
         */
        fun startCountdown(remainingSeconds: Long)
    }
}
