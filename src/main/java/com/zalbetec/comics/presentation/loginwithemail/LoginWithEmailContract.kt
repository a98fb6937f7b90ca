/*
 * Pairs a login view, which is told only when login succeeds, with a presenter that logs in from
 * an account and a password.
 */
package com.zalbetec.comics.presentation.loginwithemail

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.Contract

interface LoginWithEmailContract {

    interface View2: Contract.View2 {

        fun onLoginSucceeded()
    }

    interface Presenter: Contract.Presenter<View2> {

        fun login(userAccount: UserAccount, password: String)
    }
}
