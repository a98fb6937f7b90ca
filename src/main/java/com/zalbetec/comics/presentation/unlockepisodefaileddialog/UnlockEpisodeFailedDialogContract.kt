/*
 * Declares the contract for the dialog shown when an episode unlock fails: the presenter requests
 * points, ad rewards and in-app products, and the view gets each result through its own show
 * method.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog

import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.comics.util.billing.BillingManager

interface UnlockEpisodeFailedDialogContract {

    interface View2 : Contract.View2 {
        fun showEpisodes(episodes: List<PointItem>?)
        fun showAdsReward()
        /**
         * The view gets the billing manager along with the SKU list; loadPurchases passes the
         * presenter's own instance here.
         */
        fun showPurchases(billingClientManager: BillingManager, skuDetailsList: List<SkuDetails>?)
        fun showUnlockResult(unlockItem: PointItem?)
        fun showPurchaseSuccess(orderId: String, sku: String, price: String)
    }

    interface Presenter : Contract.Presenter<View2> {
        fun unlockEpisode()
        fun requestAdsUnlock()

        fun onAdsWatched()
        fun loadPurchases()
    }
}
