/*
 * Wraps the Play Billing client to load subscription and key-item prices, start purchases and
 * finish them. Both query methods first go through createConnection, which yields true when the
 * client is already ready or its setup succeeds, then request SKU details and hand them out as an
 * Rx Maybe; subscription prices are also written into static fields on
 * PremiumSubscriptionActivity. Purchase results arrive in onPurchasesUpdated and pass through
 * handlePurchases to updatePurchases. updatePurchases acknowledges subscriptions, or acknowledges
 * and then consumes key items, and reports each outcome to the PurchaseListener. launchBillingFlow
 * stores the price later passed to onPurchaseConsumed, and before opening the purchase screen runs
 * updatePurchases over purchases the user already holds.
 */
package com.zalbetec.comics.util.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import timber.log.Timber
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single

/**
 * The same instance is registered as the client's purchase listener, so the result of every flow
 * started through this client comes back in onPurchasesUpdated.
 */
class BillingManager(private val application: Application) : PurchasesUpdatedListener {
    /**
     * setLoading brackets only the key-item path. onPurchaseAcknowledged is sent for
     * subscriptions, while onPurchaseConsumed is sent for key items once both the acknowledge step
     * and the consume step succeed.
     */
    interface PurchaseListener {
        fun onPurchaseAcknowledged(purchaseToken:String,productId:String)
        fun onPurchaseConsumed(purchaseToken:String,productId:String,price:String)
        fun setLoading(loading: Boolean)
        fun onError(errorMessage: String)
        fun onAlreadyOwned()
    }

    /**
     * Assigned only in launchBillingFlow and read in the consume callback; as a lateinit, reading
     * it before the first launchBillingFlow throws UninitializedPropertyAccessException.
     */
    private lateinit var keyStorePrice: String
    /**
     * Every callback goes through a safe call, so while this is null, results are only logged.
     */
    var listener: PurchaseListener? = null
    /**
     * Built on first access, including the isReady check in disconnect, with pending purchases
     * enabled and this object as the purchase listener.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(application.applicationContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()
    }

    /**
     * When the client is ready this returns Single.just(true) without touching the service.
     * Otherwise each subscription to the returned Single starts a new connection attempt, because
     * Single.create runs its body per subscriber.
     */
    private fun createConnection(): Single<Boolean> {
        return if (!billingClient.isReady) {
            Timber.d("BillingClient: Start connection...")
            Single.create { emitter ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult?) {
                        Timber.d("onBillingSetupFinished: $billingResult")
                        // Any non-OK code, such as BILLING_UNAVAILABLE, yields false rather than
                        // an error, so callers take their "Billing Connection not established"
                        // branch.
                        emitter.onSuccess(billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    }

                    override fun onBillingServiceDisconnected() {
                        Timber.d("onBillingServiceDisconnected")
                        // A disconnect reported before setup finishes fails the Single instead of
                        // emitting false.
                        emitter.onError(Throwable("Billing Service Disconnected"))
                    }
                })
            }
        } else {
            Single.just(true)
        }
    }


    /**
     * endConnection runs only when the client reports ready; otherwise this only checks isReady.
     */
    fun disconnect() {
        if (billingClient.isReady) {
            Timber.d("BillingClient can only be used once -- closing")
            billingClient.endConnection()
        }
    }

    /**
     * Connects, queries the five subscription ids in one SUBS request, records their prices and
     * emits the SkuDetails chosen by PremiumSubscriptionActivity.productId. Otherwise it fails
     * when nothing matches or the connection did not come up.
     */
    fun querySubscriptions(): Maybe<SkuDetails> {
        return createConnection().flatMapMaybe { connectionEstablished ->
            Maybe.create { emitter: MaybeEmitter<SkuDetails> ->
                if (connectionEstablished) {
                    // All five ids go into a single query; the matching below only considers
                    // details that Play returns for these ids.
                    val skuList = ArrayList<String>()
                    skuList.add("android.ciayocomics.plus.basic.monthly")
                    skuList.add("android.ciayocomics.plus.basic.monthly.new")
                    skuList.add("android.ciayocomics.plus.basic.6month")
                    skuList.add("android.ciayocomics.plus.basic.monthly.normal")
                    skuList.add("android.ciayocomics.plus.basic.6month.normal")
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
                    billingClient.querySkuDetailsAsync(params.build(), object : SkuDetailsResponseListener {
                        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                            Timber.d("BillingCilent querySkuDetailsAsync returned $billingResult / $skuDetailsList")
                            var hasPlusMonthlySub = false
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                if (skuDetailsList != null) {
                                    Timber.d("BillingClient received " + skuDetailsList.size + " sku")
                                        if (skuDetailsList.size != 0) {
                                            for (i in 0 until skuDetailsList.size) {
                                                val skuDetail = skuDetailsList[i]
                                                // Prices are copied in micro-units: a price of 4.99
                                                // arrives as 4990000. Ids not listed here leave
                                                // every field untouched.
                                                when (skuDetail.sku) {
                                                    "android.ciayocomics.plus.basic.monthly" -> PremiumSubscriptionActivity.plusPrice = skuDetail.priceAmountMicros
                                                    "android.ciayocomics.plus.basic.monthly.new" -> PremiumSubscriptionActivity.plusMonthPrice = skuDetail.priceAmountMicros
                                                    "android.ciayocomics.plus.basic.6month" -> {
                                                        PremiumSubscriptionActivity.plus6MonthPrice = skuDetail.priceAmountMicros
                                                    }
                                                    "android.ciayocomics.plus.basic.6month.normal" -> {
                                                        PremiumSubscriptionActivity.normalSixMonthPrice = skuDetail.priceAmountMicros
                                                    }
                                                    "android.ciayocomics.plus.basic.monthly.normal" -> PremiumSubscriptionActivity.normalMonthPrice = skuDetail.priceAmountMicros
                                                }
                                            }
                                        }
                                    // When productId names one of the five ids, only the detail
                                    // with that same id is emitted. For any other productId, every
                                    // returned detail with one of the five ids calls onSuccess,
                                    // and only the first one in list order reaches the subscriber.
                                    // For example, with productId set to the 6month id and Play
                                    // returning monthly then 6month, the 6month detail is emitted.
                                    for (skuDetail in skuDetailsList) {
                                        Timber.d("sku: " + skuDetail.sku)
                                        val productId = skuDetail.sku
                                        if (PremiumSubscriptionActivity.productId == "android.ciayocomics.plus.basic.monthly") {
                                            if ("android.ciayocomics.plus.basic.monthly" == productId) {
                                                hasPlusMonthlySub = true
                                                emitter.onSuccess(skuDetail)
                                            }
                                        } else if (PremiumSubscriptionActivity.productId == "android.ciayocomics.plus.basic.monthly.new") {
                                            if ("android.ciayocomics.plus.basic.monthly.new" == productId) {
                                                hasPlusMonthlySub = true
                                                emitter.onSuccess(skuDetail)
                                            }
                                        } else if (PremiumSubscriptionActivity.productId == "android.ciayocomics.plus.basic.6month") {
                                            if ("android.ciayocomics.plus.basic.6month" == productId) {
                                                hasPlusMonthlySub = true
                                                emitter.onSuccess(skuDetail)
                                            }
                                        } else if (PremiumSubscriptionActivity.productId == "android.ciayocomics.plus.basic.monthly.normal") {
                                            if ("android.ciayocomics.plus.basic.monthly.normal" == productId) {
                                                hasPlusMonthlySub = true
                                                emitter.onSuccess(skuDetail)
                                            }
                                        } else if (PremiumSubscriptionActivity.productId == "android.ciayocomics.plus.basic.6month.normal") {
                                            if ("android.ciayocomics.plus.basic.6month.normal" == productId) {
                                                hasPlusMonthlySub = true
                                                emitter.onSuccess(skuDetail)
                                            }
                                        } else if ("android.ciayocomics.plus.basic.monthly" == productId || "android.ciayocomics.plus.basic.monthly.new" == productId || "android.ciayocomics.plus.basic.6month" == productId || "android.ciayocomics.plus.basic.monthly.normal" == productId || "android.ciayocomics.plus.basic.6month.normal" == productId) {
                                            hasPlusMonthlySub = true
                                            emitter.onSuccess(skuDetail)
                                        }
                                    }
                                }
                            }

                            // The flag stays false when the response is not OK, the list is null
                            // or empty, or no detail matches. For example, productId names the
                            // 6month id but Play returns only the monthly one.
                            if (!hasPlusMonthlySub) {
                                emitter.onError(Throwable("BillingClient android.ciayocomics.plus.basic.monthly / android.ciayocomics.plus.basic.monthly.new / android.ciayocomics.plus.basic.6month / android.ciayocomics.plus.basic.6month.normal / android.ciayocomics.plus.basic.monthly.normal sku package not found"))
                            }
                        }
                    })

                } else {
                    emitter.onError(Throwable("Billing Connection not established"))
                }
            }
        }
    }

    /**
     * Queries the key items as INAPP products and emits the whole returned list as given, without
     * filtering or price bookkeeping.
     */
    fun queryInAppSkus(): Maybe<List<SkuDetails>> {
        return createConnection().flatMapMaybe { connectionEstablished ->
            Maybe.create { emitter: MaybeEmitter<List<SkuDetails>> ->
                if (connectionEstablished) {
                    val skuList = ArrayList<String>()
                    skuList.add("android.ciayocomics.key1")
                    skuList.add("android.ciayocomics.key1")
                    skuList.add("android.ciayocomics.key2")
                    skuList.add("android.ciayocomics.key3")
                    skuList.add("android.ciayocomics.key4")
                    skuList.add("android.ciayocomics.key5")
                    skuList.add("android.ciayocomics.key6")
                    skuList.add("android.ciayocomics.key.bundle")
                    Timber.i("getKeyStoreSku skuDetailsList $skuList")
                    val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                    billingClient.querySkuDetailsAsync(params.build()
                    ) { billingResult, skuDetailsList ->
                        Timber.i("billingClient.querySkuDetailsAsync " + billingResult.responseCode)
                        // Only an OK response emits a value; other codes are logged under the
                        // connection message.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            Timber.i("skuDetailsList onSuccess $skuDetailsList")
                            emitter.onSuccess(skuDetailsList)
                        } else {
                            Timber.e("Billing Connection not established")
                        }
                    }
                } else {
                    emitter.onError(Throwable("Billing Connection not established"))
                }
            }
        }
    }

    /**
     * Turns each response code into a listener call. Only OK goes on to purchase handling.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        Timber.d("onPurchasesUpdated, response code: ${billingResult?.responseCode}")
        when (billingResult?.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Both branches reach handlePurchases. A null list flows on to updatePurchases,
                // where the safe-call loop is skipped and false comes back.
                if (purchases != null) {
                    handlePurchases(purchases)
                }else{
                    Timber.d("Purchase update: No purchases")
                    handlePurchases(null)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                listener?.onError("Purchase canceled")
                Timber.d("User canceled the purchase")
            }
            // Tells the listener the item is owned without running the acknowledge or consume
            // steps.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("The user already owns this item")
                if (listener != null) {
                    listener!!.onAlreadyOwned()
                }
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e("Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.")
                listener?.onError("Please contact the developer for this issue!")
            }
            else -> {
                listener?.onError("Google Play billing error: ${billingResult?.responseCode}")
                Timber.e("See error code in BillingClient.BillingResponse: ${billingResult?.responseCode}")
            }
        }

    }

    /**
     * Forwards to updatePurchases unless isSamePurchases reports the list as already seen. The
     * Boolean result of updatePurchases is discarded here.
     */
    private fun handlePurchases(purchases: List<Purchase>?) {
        if (isSamePurchases(purchases)) {
            Timber.d("Same " + purchases?.size + " purchase(s), no need to post an update to the live data")
        } else {
            Timber.d("Handling " + purchases?.size + " purchase(s)")
            updatePurchases(purchases)
        }

    }

    /**
     * Returns false for every input, so handlePurchases always calls updatePurchases.
     */
    private fun isSamePurchases(purchases: List<Purchase>?): Boolean {
        Timber.d(purchases?.toString())
        return false
    }

    /**
     * Walks the list and starts the async steps for the first completed purchase with a known id,
     * then returns true right away, so later entries are not handled in this call. For example,
     * [pending key1, purchased monthly, purchased key2] skips key1, acknowledges monthly and
     * leaves key2 untouched.
     */
    private fun updatePurchases(purchases: List<Purchase>?): Boolean {
        Timber.d("updatePurchases: ${purchases?.size} purchase(s)")

        // The labeled return acts as continue: purchases in any other state, such as PENDING, are
        // skipped.
        purchases?.forEach purchase@{ purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                Timber.d("Purchase not completed, state: " + purchase.purchaseState)
                return@purchase
            }
            // Subscriptions are only acknowledged, never consumed, so they stay owned.
            if (purchase.sku == "android.ciayocomics.plus.basic.monthly" || purchase.sku == "android.ciayocomics.plus.basic.monthly.new"  || purchase.sku == "android.ciayocomics.plus.basic.6month" || purchase.sku == "android.ciayocomics.plus.basic.monthly.normal" || purchase.sku == "android.ciayocomics.plus.basic.6month.normal") {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                val acknowledgeListener = object : AcknowledgePurchaseResponseListener {
                    override fun onAcknowledgeResponse(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The token and id come from the purchase captured in this loop step,
                            // not from the callback arguments.
                            listener?.onPurchaseAcknowledged(purchase.purchaseToken,purchase.sku)
                        } else {
                            Timber.d("Acknowledge Failed: " + billingResult.debugMessage)
                            listener?.onError(billingResult.debugMessage)
                        }
                    }
                }
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
                return true

            } else if (purchase.sku == "android.test.purchased" || purchase.sku == "android.ciayocomics.key1"|| purchase.sku == "android.ciayocomics.key2"|| purchase.sku == "android.ciayocomics.key3"|| purchase.sku == "android.ciayocomics.key4"|| purchase.sku == "android.ciayocomics.key5"|| purchase.sku == "android.ciayocomics.key6"|| purchase.sku == "android.ciayocomics.key.bundle") {
                // Loading is turned on before the async chain. Each end of that chain turns it off
                // again: consume success and failure at the consume callback, and acknowledge
                // failure below.
                listener?.setLoading(true)

                val consumeResponseListener = object : ConsumeResponseListener {
                    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?) {
                        listener?.setLoading(false)
                        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                            // The price passed on is keyStorePrice from the most recent
                            // launchBillingFlow, not a value read from this purchase.
                            listener?.onPurchaseConsumed(purchase.purchaseToken,purchase.sku,keyStorePrice)
                        }else{
                            Timber.d("Consumption Failed: "+billingResult.debugMessage)
                            listener?.onError(billingResult.debugMessage)
                        }
                    }
                }

                val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()


                // Acknowledge runs first, and consumeAsync is issued only after an OK acknowledge.
                // That way, after a failed acknowledge the purchase is not consumed and the
                // listener gets the debug message instead.
                val acknowledgePurchaseResponseListener = object : AcknowledgePurchaseResponseListener {
                    override fun onAcknowledgeResponse(billingResult: BillingResult) {
                        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                            billingClient.consumeAsync(consumeParams,consumeResponseListener)
                        }else{
                            Timber.d("Acknowledge Failed: "+billingResult.debugMessage)
                            listener?.setLoading(false)
                            listener?.onError(billingResult.debugMessage)
                        }
                    }
                }

                billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener)
                return true
            }

        }

        // Reached when the list is null or empty, or holds no completed purchase with a listed id;
        // callers then go on to open the purchase screen.
        return false
    }

    /**
     * skuType must be INAPP or SUBS; any other value matches no branch, so nothing happens beyond
     * storing the price.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams,skuType :String,price: String) {
        // Stored first so that the consume callback reports this price, even when it fires for a
        // purchase finished below instead of a new one.
        this.keyStorePrice = price
        // A client that is not ready is only logged; the calls below still run.
        if (!billingClient.isReady) {
            Timber.e("BillingClient is not ready to start billing flow")
        }

        when (skuType)
        {
            // queryPurchases is synchronous. If updatePurchases starts finishing an earlier
            // completed key purchase, the method returns without opening the flow, and that
            // purchase's callbacks report the outcome instead.
            BillingClient.SkuType.INAPP -> {
                // Check if there's purchases to launch

                val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

                val wasUpdated = updatePurchases(purchasesResult.purchasesList)

                if (wasUpdated) {
                    return
                }

                billingClient.launchBillingFlow(activity, params)
            }

            BillingClient.SkuType.SUBS -> {
                // Check if there's purchases to launch
                val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

                // Any owned purchase with a subscription id sets the count to 1, however many
                // match. An empty list sets 0, and a non-empty list with no match leaves the
                // previous count in place.
                if (purchasesResult.purchasesList.size != 0) {

                    for (purchase in purchasesResult.purchasesList) {
                        if (purchase.sku == "android.ciayocomics.plus.basic.monthly" || purchase.sku == "android.ciayocomics.plus.basic.monthly.new" || purchase.sku == "android.ciayocomics.plus.basic.6month" || purchase.sku == "android.ciayocomics.plus.basic.monthly.normal" || purchase.sku == "android.ciayocomics.plus.basic.6month.normal") {
                            ValidatePurchaseDialogFragment.setOwnedCount(1)
                        }
                    }
                } else {
                    ValidatePurchaseDialogFragment.setOwnedCount(0)
                }


                // updatePurchases does not check whether a purchase was already acknowledged. So a
                // user holding a purchased subscription gets it acknowledged again, with
                // onPurchaseAcknowledged on success, and the purchase screen is not opened. For
                // example, with an owned monthly plan the count is 1, acknowledge runs and the
                // method returns here.
                val wasUpdated = updatePurchases(purchasesResult.purchasesList)

                if (wasUpdated) {
                    return
                }

                // Reached only when no owned purchase was picked up by updatePurchases, for
                // example when every owned subscription is still pending.
                billingClient.launchBillingFlow(activity, params)
                return
            }

        }

    }
}
