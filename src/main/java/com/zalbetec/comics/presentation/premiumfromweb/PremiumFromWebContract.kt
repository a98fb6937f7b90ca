/*
 * Pairs a presenter that fetches premium data with a view that receives the result through
 * showPremium.
 */
package com.zalbetec.comics.presentation.premiumfromweb

import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.Contract

interface PremiumFromWebContract {

  interface View2 : Contract.View2 {
    fun showPremium(premium: Premium)
  }

  interface Presenter : Contract.Presenter<View2> {
    fun fetchPremium()
  }
}
