/*
 * Defines both sides of the sign-up and referral screen: the success callbacks the view receives,
 * and the three requests it can ask the presenter to make.
 */
package com.zalbetec.comics.presentation.register

import com.zalbetec.comics.presentation.base.Contract

interface RegisterContract {

    interface RegisterView:Contract.View2{
        fun onSignUpSuccess()
        fun onReferralSubmitted()
        fun showReferralInfo(info:String)
    }

    interface RegisterPresenterContract  : Contract.Presenter<RegisterView> {

        fun signUp(email: String, password: String,name:String)
        fun checkReferral(refCode:String)
        fun submitReferral(refCode: String)
    }


}
