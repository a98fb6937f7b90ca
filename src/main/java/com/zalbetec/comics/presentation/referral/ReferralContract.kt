/*
 * Declares the referral screen's contract: the presenter checks or redeems a code, and the view
 * reports success or opens registration.
 */
package com.zalbetec.comics.presentation.referral

import com.zalbetec.comics.presentation.base.Contract

interface ReferralContract {
    interface ReferralView : Contract.View2 {
        fun showSuccess(message: String)
        fun navigateToRegister()
    }

    interface ReferralPresenterContract : Contract.Presenter<ReferralView> {
        fun checkReferral(refCode: String)
        fun redeemReferral(refCode: String)
    }
}
