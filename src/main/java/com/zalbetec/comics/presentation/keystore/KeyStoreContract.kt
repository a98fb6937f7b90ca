/*
 * Defines what the key-store screen and its presenter call on each other. The presenter loads
 * monthly-key products, store SKUs, the bundle key and point claims. It hands each result back
 * through one of the view's show callbacks. Billing callbacks pass the BillingManager along with
 * the SKU details.
 */
package com.zalbetec.comics.presentation.keystore

import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.data.model.ProductResponse
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.comics.util.billing.BillingManager

interface KeyStoreContract {

    interface KeyStoreView : Contract.View2 {
        fun showMonthlyKeys(monthlyKeys: MutableList<ProductResponse>?)
        fun showBundleKey(bundleKey: PointItem)
        fun showClaimSuccess(key: PointItem?)
        /**
         * Called once a purchase is consumed, with the token, SKU and price that were saved to the
         * session.
         */
        fun showKeyPurchased(purchaseToken: String, sku: String, price: String)
        fun showPurchases(billingManager: BillingManager, list: MutableList<SkuDetails>)
        fun showBundlePurchase(billingManager: BillingManager, product: SkuDetails)
        fun showRewardedAd()
    }

    interface Presenter : Contract.Presenter<KeyStoreView> {
        fun loadMonthlyKeys()
        /**
         * The value type is sent as the request's "type" field.
         */
        fun claimPoint(valueType: String)
        fun loadPurchases()
        fun requestWatchAds()
        fun loadBundlePurchase()
        fun loadBundleKey()
    }
}
