/*
 * Pairs a view that receives the updated account with a presenter that takes the current and new
 * password.
 */
package com.zalbetec.comics.presentation.changepassword

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.Contract

public interface ChangePasswordContract {
    interface View2 : Contract.View2 {
        fun showUpdatedUser(user: UserAccount)
    }

    interface Presenter : Contract.Presenter<View2> {
        fun changePassword(password: String, passwordNew: String)
    }
}
