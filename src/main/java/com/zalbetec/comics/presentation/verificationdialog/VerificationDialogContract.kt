/*
 * Pairs the verification dialog's view and presenter: the presenter loads the email and, after a
 * wait, tells the view to open code input.
 */
package com.zalbetec.comics.presentation.verificationdialog

import com.zalbetec.comics.presentation.base.Contract

interface VerificationDialogContract {

    interface View : Contract.View2 {
        fun showEmail(email: String)
        fun openVerificationInput(result: String)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadEmail()
        /**
         * The delay is in milliseconds, because the presenter's timer uses TimeUnit.MILLISECONDS.
         */
        fun sendCodeAfterDelay(result: String, delay: Int)
    }
}
