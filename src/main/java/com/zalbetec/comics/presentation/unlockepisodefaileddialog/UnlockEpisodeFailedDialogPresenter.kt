/*
 * Presenter for the unlock-failed dialog. Each request method builds a RequestBuilder from the
 * session and hands the call to BasePresenter.subscribe with a numeric code. It passes the result
 * to the view only if a view is still attached. Purchase outcomes arrive later through the
 * PurchaseListener callbacks, and those reach this presenter only after loadPurchases has set it
 * as the billing manager's listener.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogContract.Presenter
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogContract.View2
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import timber.log.Timber

/**
 * UnlockEpisodeFailedDialog 的邏輯處理
 */
class UnlockEpisodeFailedDialogPresenter(
    mApi: UnlockEpisodeFailedApi,
    billingClientManager: BillingManager,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi)
    : BasePresenter<View2>(session, schedulerTransformers, zalbetecServerRestInterface),
    Presenter, BillingManager.PurchaseListener {

    private val apiService = mApi
    private val billingClientManager = billingClientManager

    /**
     * The base detach runs first, then the billing connection is closed.
     */
    override fun detachView() {
        super.detachView()
        billingClientManager.disconnect()
    }

    /**
     * The getPoints items go to showEpisodes unchanged, and a null list is allowed.
     */
    override fun unlockEpisode() {
        val rb = RequestBuilder(session)
        subscribe(apiService.getPoints(
            rb.build()),
            CODE_PAYMENT_TYPE_UNLOCK_BY_POINTS,
            { response ->
                view?.showEpisodes(response.items)
            }
        )
    }

    /**
     * claimPoints and addPoints both send type "watch-ads". Only this one passes response data to
     * the view.
     */
    override fun requestAdsUnlock() {
        val rb = RequestBuilder(session).add("type", "watch-ads")
        subscribe(apiService.claimPoints(
            rb.build()),
            102,
            { response ->
                view?.showUnlockResult(response.data)
            }
        )
    }

    override fun onAdsWatched() {
        val rb = RequestBuilder(session).add("type", "watch-ads")
        // The response body is ignored here; success just triggers showAdsReward.
        subscribe(apiService.addPoints(
            rb.build()),
            103,
            {
                view?.showAdsReward()
            }
        )
    }

    override fun loadPurchases() {
        // The listener must be set before querying, so purchases started from the shown list
        // report back here.
        billingClientManager.listener = this
        subscribe(
            billingClientManager.queryInAppSkus(),
            101,
            { list ->
                view?.showPurchases(billingClientManager, list)
            }
        )
    }

    // BillingManager.PurchaseListener
    override fun onPurchaseAcknowledged(purchaseToken: String, sku: String) {
        // no-op
    }

    override fun onPurchaseConsumed(purchaseToken: String, sku: String, price: String) {
        Timber.d("onKeyPurchased sku = $sku, price = $price")
        session.trackPurchase(purchaseToken, sku, price)
        // The purchase token fills the orderId parameter.
        view?.showPurchaseSuccess(purchaseToken, sku, price)
    }

    override fun onAlreadyOwned() {
        // This and onError both report under code 104. Here the code is fixed and the message is
        // empty; onError uses -1 and the billing message.
        view?.showError(104, ERROR_ALREADY_OWNED, "")
    }

    override fun onError(message: String) {
        view?.showError(104, -1, message)
    }

    override fun setLoading(loading: Boolean) {
        // Billing loading state is forwarded under code 302.
        view?.showLoading(302, loading)
    }

    companion object {
        private const val CODE_PAYMENT_TYPE_UNLOCK_BY_POINTS = 0x0065

        private const val ERROR_ALREADY_OWNED = 0x012d
    }
}
