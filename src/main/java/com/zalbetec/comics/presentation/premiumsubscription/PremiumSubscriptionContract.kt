/*
 * Pairs the premium subscription presenter and view: the presenter loads subscription SKU details
 * and starts purchases, and the view shows those details and the token of a successful purchase.
 */
package com.zalbetec.comics.presentation.premiumsubscription

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.presentation.base.Contract

interface PremiumSubscriptionContract {

    interface Presenter : Contract.Presenter<PremiumSubscriptionContract.View2> {

        fun loadSkuDetails()

        fun launchBillingFlow(activity: Activity, selectedPackage: SkuDetails)
    }

    interface View2 : Contract.View2 {

        fun showSkuDetails(skuDetails: SkuDetails)

        fun showPurchaseSuccess(purchaseToken: String)
    }

}
