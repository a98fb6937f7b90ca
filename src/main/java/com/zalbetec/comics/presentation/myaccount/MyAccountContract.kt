/*
 * Pairs a presenter that loads the profile and logs out with a view that shows an account and
 * leaves after logout.
 */
package com.zalbetec.comics.presentation.myaccount

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.Contract

interface MyAccountContract {
    interface Presenter : Contract.Presenter<View2> {
        fun loadProfile()
        fun logout()
    }

    interface View2 : Contract.View2 {

        fun showUserAccount(userAccount: UserAccount)
        fun navigateToLogin()
    }
}
