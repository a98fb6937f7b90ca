/*
 * Defines the premium screen's view, which receives a Premium through showPremium, and its
 * presenter, started by loadPremium.
 */
package com.zalbetec.comics.presentation.premiuminformation

import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.Contract

interface PremiumInformationContract {

    interface View2 : Contract.View2 {
        fun showPremium(premium: Premium)
    }

    interface Presenter : Contract.Presenter<PremiumInformationContract.View2> {
        fun loadPremium()
    }
}
