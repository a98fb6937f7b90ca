/*
 * Defines the presenter call that starts a language change and the view callback invoked when it
 * succeeds, on top of the base contract.
 */
package com.zalbetec.comics.presentation.changelanguage

import com.zalbetec.comics.presentation.base.Contract

interface ChangeLanguageContract {
    interface View2 : Contract.View2 {
        fun onLanguageChangeSuccess()
    }

    interface Presenter : Contract.Presenter<View2> {
        fun changeLanguage(fcmToken: String, newLanguage: String)
    }
}
