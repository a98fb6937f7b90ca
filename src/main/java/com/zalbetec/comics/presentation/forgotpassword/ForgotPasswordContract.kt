/*
 * Password reset screen contract: the presenter requests a reset for an email address, and the
 * view confirms that it was sent.
 */
package com.zalbetec.comics.presentation.forgotpassword

import com.zalbetec.comics.presentation.base.Contract

interface ForgotPasswordContract {

    interface ForgotPasswordPresenterContract : Contract.Presenter<ForgotPasswordView> {
        fun sendResetPassword(email: String)
    }

    interface ForgotPasswordView : Contract.View2 {
        fun showResetSent()
    }
}
