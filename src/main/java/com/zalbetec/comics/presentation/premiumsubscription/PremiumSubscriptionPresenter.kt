/*
 * Connects the premium subscription screen to BillingManager. loadSkuDetails registers the
 * presenter as the purchase listener, so it must run before a purchase if the purchase callbacks
 * are to arrive here; it then pushes each queried subscription to the view. Acknowledged purchases
 * are saved to the session at once, but the success message is held while the screen is paused and
 * shown on the next onResume. Detaching the view disconnects the billing manager.
 */
package com.zalbetec.comics.presentation.premiumsubscription

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.rx.SchedulerTransformers
import timber.log.Timber

class PremiumSubscriptionPresenter(private val billingClientManager: BillingManager,
                                   session: Session,
                                   schedulerTransformers: SchedulerTransformers,
                                   zalbetecServerRestInterface: ServicesApi) : BasePresenter<PremiumSubscriptionContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), PremiumSubscriptionContract.Presenter, BillingManager.PurchaseListener {

    /**
     * Set by onResume and cleared by onPause; it decides whether a purchase success can be shown
     * now or must wait.
     */
    private var resumed = false
    /**
     * Token of an acknowledged purchase whose success has not been shown yet; null when nothing is
     * waiting.
     */
    private var pendingToken: String? = null


    override fun detachView() {
        super.detachView()
        billingClientManager.disconnect()
    }

    override fun loadSkuDetails() {
        billingClientManager.listener = this

        subscribe(billingClientManager.querySubscriptions(), 101, {
            Timber.d("received skuDetails: ${it.sku}")
            view?.showSkuDetails(it)
        })
    }

    /**
     * Queries the subscriptions again and launches the "subs" billing flow with each SkuDetails
     * that the query emits.
     */
    override fun launchBillingFlow(activity: Activity, selectedPackage: SkuDetails) {
        subscribe(billingClientManager.querySubscriptions(), 101, {
            val params = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(it)
                    .build()

            billingClientManager.launchBillingFlow(activity, params, "subs", "")
        })
    }

    /**
     * Example: an acknowledgement that arrives while the screen is paused stores the token, and
     * the next onResume shows it and clears it. The purchase is saved either way.
     */
    override fun onPurchaseAcknowledged(purchaseToken: String, sku: String) {
        session.savePurchase(purchaseToken, sku)
        if (resumed) {
            view?.showPurchaseSuccess(purchaseToken)
            pendingToken = null
        } else {
            pendingToken = purchaseToken
        }
    }

    override fun onPurchaseConsumed(purchaseToken: String, sku: String, price: String) {
    }

    override fun onAlreadyOwned() {
        view?.showError(102, 301, "")
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun onError(message: String) {
        view?.showError(102, -1, message)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (pendingToken != null) {
            view?.showPurchaseSuccess(pendingToken!!)
            pendingToken = null
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any token still waiting, so nothing is shown after destruction.
        pendingToken = null

    }

}
