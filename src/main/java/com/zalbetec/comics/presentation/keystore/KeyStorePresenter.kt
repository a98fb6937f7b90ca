/*
 * Drives the key-store screen. Each load method either builds a session-based request or queries
 * the billing manager's in-app SKUs, runs it through the base presenter's subscribe helper, and
 * passes the result to the attached view, if there is one. The purchase loads also register the
 * presenter as the billing manager's purchase listener. Consumed purchases are then saved to the
 * session before the view is told, and billing errors and already-owned results become view
 * errors. Detaching the view also disconnects the billing manager.
 */
package com.zalbetec.comics.presentation.keystore

import timber.log.Timber
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.rx.SchedulerTransformers

class KeyStorePresenter constructor(
    private val api: KeyStoreRestInterface,
    private val billingClientManager: BillingManager,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<KeyStoreContract.KeyStoreView>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
), KeyStoreContract.Presenter, BillingManager.PurchaseListener {

    companion object {
    }

    override fun detachView() {
        // The base detach runs first, then the billing connection is closed, so billing lives only
        // as long as a view is attached.
        super.detachView()
        billingClientManager.disconnect()
    }

    override fun loadMonthlyKeys() {
        val requestBuilder = RequestBuilder(session)
        subscribe(api.getProducts(requestBuilder.build()), 103) {
            // the android.ciayocomics.key4 product is left out of the list
            view?.showMonthlyKeys(it.items?.filter { p -> p.sku != "android.ciayocomics.key4" }?.toMutableList())
        }
    }

    override fun loadPurchases() {
        // Registering as listener before the query means purchase results for SKUs shown from this
        // list come back to onPurchaseConsumed, onAlreadyOwned and onError here.
        billingClientManager.listener = this
        subscribe(
            billingClientManager.queryInAppSkus(),
            101
        ) {
            // the android.ciayocomics.key4 product is left out of the list
            view?.showPurchases(
                billingClientManager,
                it.filter { p -> p.sku != "android.ciayocomics.key4" }.toMutableList())
        }
    }

    override fun claimPoint(valueType: String) {
        // The response's data goes to the view as is and may be null.
        val requestBuilder = RequestBuilder(session)
            .add("type", valueType)
        subscribe(
            api.claimPoints(requestBuilder.build()),
            105
        ) {
            view?.showClaimSuccess(it.data)
        }
    }

    override fun requestWatchAds() {
        val requestBuilder = RequestBuilder(session)
            .add("type", "watch-ads")
        // The rewarded ad is shown only after the watch-ads post succeeds; the response body is
        // not read.
        subscribe(
            api.postPoints(requestBuilder.build()),
            106
        ) {
            view?.run {
                showRewardedAd()
            }
        }
    }

    override fun loadBundlePurchase() {
        billingClientManager.listener = this
        subscribe(
            billingClientManager.queryInAppSkus(),
            101
        ) {
            // single throws unless exactly one SKU matches the bundle id, so a missing or
            // duplicated bundle product never reaches the view.
            val sku = it.single { p -> p.sku == "android.ciayocomics.key.bundle" }
            view?.showBundlePurchase(billingClientManager, sku)
        }
    }

    override fun loadBundleKey() {
        val requestBuilder = RequestBuilder(session)
        subscribe(
            api.getPoints(requestBuilder.build()),
            104
        ) { e ->
            e.items?.let { response ->
                view?.showBundleKey(response.single { item -> item.type == "bundle-key" })
            }
        }
    }

    override fun onPurchaseConsumed(purchaseToken: String, sku: String, price: String) {
        Timber.d(
            "onKeyPurchased sku = $sku, " +
                    "price = $price"
        )
        // The purchase is stored in the session before the view check, so it is recorded even when
        // no view is attached.
        session.saveKeyPurchase(
            purchaseToken,
            sku,
            price
        )
        view?.run {
            showKeyPurchased(purchaseToken, sku, price)
        }
    }

    override fun onAlreadyOwned() {
        // Already-owned is reported with code 301 and an empty message, while onError uses -1 with
        // the billing message.
        view?.showError(102, 301, "")
    }

    override fun onPurchaseAcknowledged(purchaseToken: String, sku: String) {
    }

    override fun onError(message: String) {
        view?.showError(102, -1, message)
    }

    override fun setLoading(loading: Boolean) {
        // Loading changes coming from billing are shown under code 302.
        view?.showLoading(
            302,
            loading
        )
    }
}
