/*
 * Pairs the personal-information screen with its presenter: the presenter takes the five form
 * values as plain strings, and the view gets the saved user back.
 */
package com.zalbetec.comics.presentation.editpersonalinformation

import com.zalbetec.comics.data.model.UserAccount

interface Contract {

  interface View2 : com.zalbetec.comics.presentation.base.Contract.View2 {
    fun showUpdatedUser(updatedUser: UserAccount)
  }

  interface Presenter : com.zalbetec.comics.presentation.base.Contract.Presenter<Contract.View2> {
    fun updatePersonalInfo(
        name: String,
        email: String,
        phone: String,
        gender: String,
        birthdate: String
    )
  }
}
