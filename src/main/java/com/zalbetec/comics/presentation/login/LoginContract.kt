/*
 * Pairs the login view, which is told of success with the login type and display name, with a
 * presenter that takes an account and password.
 */
package com.zalbetec.comics.presentation.login

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.Contract

public interface  LoginContract {
    interface View : Contract.View2 {
        fun onLoginSuccess(loginType: String, displayName: String?)

    }

    interface Presenter : Contract.Presenter<View>{

        fun login(dataLoginModel: UserAccount, password: String)
    }
}
