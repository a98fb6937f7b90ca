/*
 * Runs the key store screen: a monthly key bundle offer that becomes a daily claim panel once
 * owned, a grid of key packs paired with Play Store SKUs, a watch-ads entry and a premium banner
 * slideshow. onBundleKeysLoaded asks the presenter for monthly keys and builds the watch-ads
 * product, showMonthlyKeys keeps the server products and picks the bundle, then sets up banners
 * and asks for purchases, and showPurchases builds the grid. bundleClaimed, canBuy and the
 * countdown fields decide between buy and claim panels and the claim timer. pointResponse must be
 * set by onBundleKeysLoaded before showPurchases or a watch-ads claim, and updateBuyButton must
 * run before any method shows the rewarded ad.
 */
package com.zalbetec.comics.presentation.keystore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.CheckInReward
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.data.model.ProductResponse
import com.zalbetec.comics.data.model.ProductSkuListResponse
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.dialog2.ClaimVideoSuccessDialog
import com.zalbetec.comics.presentation.freekeys.FreeKeysFragment
import com.zalbetec.comics.presentation.points.PointsActivity
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.commons.attributes.DateFormatter
import com.zalbetec.commons.slideshow.SlideShowAdapter
import com.zalbetec.commons.slideshow.SlideShowItem
import com.zalbetec.commons.slideshow.SlideShowView
import com.zalbetec.commons.stateview.StateView
import com.zalbetec.commons.toRupiahFormat
import com.google.android.gms.ads.reward.RewardedVideoAd
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber

class KeyStoreFragment : BaseMvpFragment<KeyStoreContract.Presenter>(), KeyStoreContract.KeyStoreView, KeyStoreListener,
    SlideShowAdapter.SlideShowListener {
    private lateinit var claimKeyVideoSuccessDialogFragment: ClaimVideoSuccessDialog

    /**
     * Assigned only in updateBuyButton from PointsActivity; lifecycle methods check isInitialized,
     * but showRewardedAd and showError do not.
     */
    private lateinit var rewardedVideoAd: RewardedVideoAd
    /**
     * The running claim countdown and the reset time it counts to; claimResetTime is kept so
     * onResume can rebuild the timer with a fresh remaining time.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var claimResetTime = 0L
    /**
     * Becomes true once the user owns the bundle, in onBundleKeysLoaded or showBundleKey; it stops
     * showPurchases from setting up the buy panel and gates timer pause and resume.
     */
    private var bundleClaimed = false
    /**
     * Both are set in onAttach only when the host is PointsActivity; with any other host they stay
     * unset, and showLoading with code 302 would then throw.
     */
    private lateinit var pointActivity: PointsActivity
    private lateinit var loadingListener: KeyStoreLoadingListener

    private lateinit var zalbetecStateView: StateView
    private lateinit var adapter: KeyStoreAdapter
    /**
     * Server products: emptied in setupViews, replaced in showMonthlyKeys, and given the watch-ads
     * entry at index 0 in showPurchases.
     */
    private lateinit var listAPIProductResponse: MutableList<ProductResponse>
    /**
     * Watch-ads product built in onBundleKeysLoaded; showPurchases and the watch-ads branch of
     * showClaimSuccess read it.
     */
    private lateinit var pointResponse: ProductResponse
    /**
     * Null until showMonthlyKeys finds the bundle SKU; while null, handleClick opens no dialog.
     */
    private var bundleProduct: ProductResponse? = null
    private lateinit var listBannerPlus: MutableList<Banner>
    /**
     * Turned false once the bundle is owned so tapping the monthly card no longer opens the
     * purchase dialog.
     */
    private var canBuy: Boolean = true

    /**
     * Lets the host show or hide its own loading indicator; showLoading calls it for code 302
     * only.
     */
    interface KeyStoreLoadingListener {
        fun onLoadingChanged(status: Boolean)
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(
            R.layout.fragment_key_store,
            container, false
        )
    }

    override fun initViews(view: View?) {

    }

    override fun initSavedState(savedInstanceState: Bundle?) {
    }

    /**
     * Column count of the key pack grid built in showPurchases.
     */
    private val spanCount = 3

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The fragment is the state view's action listener, so its action clicks reach this
        // fragment.
        zalbetecStateView = StateView.attach(requireView().findViewById<FrameLayout>(ViewIds.rootKeyStore))
        zalbetecStateView.setActionClickListener(this)
        this.listAPIProductResponse = arrayListOf()
        // The screen starts in buy mode with the price button disabled; showPurchases enables it
        // once the Play Store price is known.
        view.findViewById<ConstraintLayout>(ViewIds.consBuy).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(ViewIds.consClaim).visibility = View.GONE

        view.findViewById<TextView>(ViewIds.btnPrice).isEnabled = false
        view.findViewById<TextView>(ViewIds.btnPrice).setOnClickListener {
            handleClick(it)
        }
        view.findViewById<TextView>(ViewIds.btnClaim).setOnClickListener {
            handleClick(it)
        }
        view.findViewById<CardView>(ViewIds.cvMonthlyKeys).setOnClickListener {
            handleClick(it)
        }

    }

    /**
     * Only a PointsActivity host fills pointActivity and loadingListener; if that activity does
     * not implement KeyStoreLoadingListener, the cast fails and the ClassCastException is rethrown
     * with the host's name.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("onAttach $context")
        try {
            when (context) {
                is PointsActivity -> {
                    Timber.i("onAttach context PointsActivity")
                    pointActivity = context
                    loadingListener = context as KeyStoreLoadingListener
                }
                else -> {
                    //Do Nothing
                }
            }
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement PointsActivity")
        }
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.btnClaim -> {
                // Claiming always uses the "bundle-key" type, the same type matched in
                // onBundleKeysLoaded and showClaimSuccess.
                presenter.claimPoint("bundle-key")
            }

            // The price button always opens the monthly keys dialog, while the card does so only
            // while canBuy is true; both need bundleProduct to be loaded.
            R.id.btnPrice, R.id.cvMonthlyKeys -> {
                if (v.id != R.id.cvMonthlyKeys || v.id == R.id.cvMonthlyKeys && canBuy) {
                    val monthlyKeysDialog = bundleProduct?.let { MonthlyKeysDialogFragment.newInstance(it) }
                    activity?.supportFragmentManager?.let {
                        monthlyKeysDialog?.show(it, "BUY_MONTHLY_KEYS")
                    }
                }
            }
        }
    }

    /**
     * A null list keeps the previous products and bundle, but banners and the purchase request
     * still run. single throws if the list has no bundle SKU or more than one.
     */
    override fun showMonthlyKeys(productResponses: MutableList<ProductResponse>?) {
        if (productResponses != null) {
            this.listAPIProductResponse = productResponses
            this.bundleProduct = productResponses.single {
                it.sku == "android.ciayocomics.key.bundle"
            }
        }
        setupBanners()
        requestKeyStoreData()
    }

    /**
     * The monthly keys request goes out first, before the items are read; a null list triggers
     * only that request.
     */
    fun onBundleKeysLoaded(bundleKeys: List<PointItem>?) {
        presenter.loadMonthlyKeys()
        if (bundleKeys != null) {
            for (b in bundleKeys) {
                when (b.type) {
                    "watch-ads" -> {
                        // The synthetic watch-ads product carries the item's type string, which
                        // showPurchases later matches as the sku "watch-ads", plus its point
                        // reward and a label such as count 2 and max 5 formatted into the ads
                        // string.
                        val purchasePoint = b.point
                        val displayWatchAdsText: String =
                            String.format(
                                getString(R.string.label_dummy_max_ads_keystore),
                                b.count,
                                b.max
                            )
                        val keyRewardTimes = CheckInReward(0, 0)
                        pointResponse = ProductResponse(
                            "",
                            b.type,
                            0,
                            0,
                            "",
                            0,
                            0,
                            purchasePoint,
                            0,
                            displayWatchAdsText, "",
                            "", keyRewardTimes, false, 0
                        )
                    }
                    "bundle-key" -> {
                        // Copies the claim flag onto the tracked user so other screens reading the
                        // tracker see it.
                        tracker.user?.let {
                            it.canClaimBundleKey = b.canClaim
                        }
                        // Owned bundle: switch to the claim panel, the same steps showBundleKey
                        // takes, except no tutorial is shown.
                        if (tracker.user?.haveBundleKey == true) {
                            bundleClaimed = true
                            canBuy = false
                            requireView().findViewById<ConstraintLayout>(ViewIds.consBuy).visibility = View.GONE
                            requireView().findViewById<ConstraintLayout>(ViewIds.consClaim).visibility = View.VISIBLE

                            requireView().findViewById<TextView>(ViewIds.btnClaim).isEnabled = b.canClaim
                            if (!b.canClaim) {
                                requireView().findViewById<TextView>(ViewIds.btnClaim).text =
                                    getString(R.string.label_claimed)
                                requireView().findViewById<TextView>(ViewIds.btnClaim).setTextColor(Color.WHITE)
                            }
                            requireView().findViewById<TextView>(ViewIds.keys4).text =
                                Navigator.formatNumber(b.point)
                            requireView().findViewById<TextView>(ViewIds.txtValueDay).text =
                                String.format(
                                    getString(R.string.label_value_day),
                                    b.bundleKey
                                )
                            val timeToday = DateFormatter.formatRemainingTime(
                                tracker.curDate,
                                b.resetTime
                            )
                            requireView().findViewById<TextView>(ViewIds.txtValueUntilTimer).text =
                                timeToday
                            // The countdown starts only while the reset time is still ahead of the
                            // tracker's current date; otherwise the static remaining-time text
                            // stays.
                            if (b.resetTime > tracker.curDate) {
                                startClaimCountdown(b.resetTime)
                            }
                        } else {
                            // Not owned: the card click is bound again, and handleClick still
                            // checks canBuy.
                            requireView().findViewById<CardView>(ViewIds.cvMonthlyKeys).setOnClickListener {
                                handleClick(it)
                            }
                        }
                    }
                    else -> {
                        //Do Nothing
                    }
                }
            }
        }
    }

    /**
     * Routes a successful claim by item type; a null item or any other type does nothing. Both
     * known types store the item in FreeKeysFragment's shared pointResponse, which updateBuyButton
     * reads for its count and max.
     */
    override fun showClaimSuccess(data: PointItem?) {
        Timber.d("onResultWatchAdsSuccess data?.type: " + data?.type + " == RestUtil.Params.Point.VALUE_TYPE_WATCH: watch-ads")
        when (data?.type) {
            "watch-ads" -> {
                data.let {
                    FreeKeysFragment.pointResponse = data
                }
                // Analytics gets 1 here for a finished watch, against 0 logged at the click in
                // onWatchAdsClicked.
                context?.let { AnalyticsLogger.logWatchAdsEvent(it, 1) }
                val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()

                // The watch-ads dialog shows the point value from the locally built pointResponse
                // with mode 2, while the bundle branch uses the claimed item's own point with mode
                // 4.
                val claimKeyVideoSuccessDialogFragment =
                    ClaimVideoSuccessDialog.newInstance(pointResponse.point, 2)
                fragmentTransaction.add(
                    claimKeyVideoSuccessDialogFragment,
                    "video_keystore_success"
                )
                try {
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state; any exception is only logged.
                    fragmentTransaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    Timber.i("error -> " + e.message)
                }
                if (::claimKeyVideoSuccessDialogFragment.isInitialized) this@KeyStoreFragment.claimKeyVideoSuccessDialogFragment.show(
                    this@KeyStoreFragment.activity!!.supportFragmentManager,
                    "video_keystore_success"
                )
            }
            "bundle-key" -> {
                // Same flow as watch-ads, under its own fragment tag.
                data.let {
                    FreeKeysFragment.pointResponse = data
                }
                val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()

                val claimKeyVideoSuccessDialogFragment =
                    ClaimVideoSuccessDialog.newInstance(data.point, 4)
                fragmentTransaction.add(
                    claimKeyVideoSuccessDialogFragment,
                    "bundle_keys_success"
                )
                try {
                    fragmentTransaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    Timber.i("error -> " + e.message)
                }
                if (::claimKeyVideoSuccessDialogFragment.isInitialized) this@KeyStoreFragment.claimKeyVideoSuccessDialogFragment.show(
                    this@KeyStoreFragment.activity!!.supportFragmentManager,
                    "bundle_keys_success"
                )
            }

            else -> {
                //Do Nothing
            }
        }
    }

    /**
     * Builds the purchase grid from the Play Store SKUs and server products; the watch-ads entry
     * is put first so it becomes the first cell when it is paired.
     */
    override fun showPurchases(
        billingClientManager: BillingManager,
        listSKUFromHardcodeAndPlayStore: MutableList<SkuDetails>
    ) {
        requireView().findViewById<RecyclerView>(ViewIds.rvKeyStore).layoutManager =
            GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false)
        listAPIProductResponse.add(0, pointResponse)
        // Only before the bundle is owned: fill the buy panel and enable its button. single throws
        // unless exactly one Play SKU is the bundle.
        if (!bundleClaimed) {
            requireView().findViewById<TextView>(ViewIds.btnPrice).isEnabled = true
            val bundleKey = listSKUFromHardcodeAndPlayStore.single {
                it.sku == "android.ciayocomics.key.bundle"
            }
            // Micro-units convert by integer division: 149000000000 micros gives 149000, which
            // then goes through toRupiahFormat; fractions of a unit are dropped.
            val priceBundle = bundleKey.priceAmountMicros
            // Play Store prices are in micro-units
            bundleProduct?.price = (priceBundle / 1000000).toInt()
            requireView().findViewById<TextView>(ViewIds.txtPurchaseKeys).text =
                Navigator.formatNumber(bundleProduct?.point)
            requireView().findViewById<TextView>(ViewIds.txtNextDay).text = String.format(
                getString(R.string.label_next_30_days),
                bundleProduct?.bundleKey?.days
            )
            // A missing bundle or daily value shows 0.
            val dayKeys = bundleProduct?.bundleKey?.daily ?: 0
            requireView().findViewById<TextView>(ViewIds.txtDayKeys).text = Navigator.formatNumber(dayKeys)

            val totalKeys = bundleProduct?.point?.plus(0) ?: 0
            requireView().findViewById<TextView>(ViewIds.txtTotalKeys).text = Navigator.formatNumber(totalKeys)

            requireView().findViewById<TextView>(ViewIds.btnPrice).text = bundleProduct?.price?.toRupiahFormat()
        }
        // The bundle is removed from both lists so it never shows up as a grid cell.
        val mutableListPlayStore = listSKUFromHardcodeAndPlayStore.filter {
            it.sku != "android.ciayocomics.key.bundle"
        }

        val mutableListServer = listAPIProductResponse.filter {
            it.sku != "android.ciayocomics.key.bundle"
        }

        // Pair each server product with its Play Store SKU; a watch-ads entry takes the first SKU
        val listProductSkuListResponse = mutableListOf<ProductSkuListResponse>()
        // For each server product the Play SKUs are scanned in order; the first equal sku makes a
        // pair and return@svr moves on to the next server product. Example: server [watch-ads, A,
        // C] and Play [A, B] give (A, watch-ads) and (A, A), and C is dropped. An empty Play list
        // pairs nothing, not even watch-ads.
        mutableListServer.forEach svr@{ taskResponse ->
            mutableListPlayStore.forEach ply@{ skuDetails ->
                if (skuDetails.sku == taskResponse.sku) {
                    listProductSkuListResponse.add(
                        ProductSkuListResponse(
                            skuDetails,
                            taskResponse
                        )
                    )
                    return@svr
                } else if (taskResponse.sku == "watch-ads") {
                    listProductSkuListResponse.add(
                        ProductSkuListResponse(
                            skuDetails,
                            taskResponse
                        )
                    )
                    return@svr
                }
            }
        }

        // With no pairs the adapter is left as it was, so an empty result does not clear an
        // earlier grid.
        if (listProductSkuListResponse.size > 0) {
            adapter = KeyStoreAdapter(
                billingClientManager,
                listProductSkuListResponse, tracker, activity!!, this
            )
            requireView().findViewById<RecyclerView>(ViewIds.rvKeyStore).adapter = adapter
        }

    }

    /**
     * Opens purchase validation with the purchase token, SKU and price, using
     * commitAllowingStateLoss so it can run after state is saved; failures are only logged.
     */
    override fun showKeyPurchased(purchaseToken: String, sku: String, price: String) {
        Timber.d("onKeyPackagePurchased " + lifecycle.currentState)
        val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            ValidatePurchaseDialogFragment.newInstance(
                1,
                sku,
                purchaseToken,
                price,
                false
            ), "purchaseValidation"
        )
        try {
            fragmentTransaction.commitAllowingStateLoss()
            fragmentTransaction.show(ValidatePurchaseDialogFragment())
        } catch (e: Exception) {
            Timber.i("error -> " + e.message)
        }
    }

    override fun loadImage(url: String, imageView: ImageView) {
        // Glide bound to this fragment, so loads follow the fragment's lifecycle; images are
        // centre-cropped into the given view.
        GlideApp.with(this)
            .load(url)
            .centerCrop()
            .into(imageView)
    }

    override fun onItemClick(item: SlideShowItem, position: Int) {

    }

    /**
     * Any banner tap opens the premium subscription screen, tagged as coming from the banner.
     */
    override fun onSlideShowClick() {
        val premiumIntent = Intent(activity, PremiumSubscriptionActivity::class.java)
        premiumIntent.putExtra("directed_from", "banner")
        startActivity(premiumIntent)

    }

    /**
     * Code 103 drives this screen's state view and code 302 goes to the host; other codes are only
     * logged.
     */
    override fun showLoading(code: Int, isShow: Boolean) {
        Timber.d("showLoading $code")
        when (code) {
            103 -> {
                zalbetecStateView.showLoading(isShow)
            }
            302 -> {
                loadingListener.onLoadingChanged(isShow)
            }
        }
    }

    override fun showError(code: Int, subCode: Int, message: String) {
        // The interface's default showError runs first, then the codes handled here.
        super<KeyStoreContract.KeyStoreView>.showError(code, subCode, message)
        Timber.d("showError $code, $message, $subCode")
        when (code) {
            102 -> {
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Code 106 with sub-code 425 shows the rewarded ad, which needs updateBuyButton to
            // have run.
            106 -> {
                if (subCode == 425) {
                    Timber.d("showError")
                    rewardedVideoAd.show()
                    Timber.d("showError 1")
                }
            }
        }
    }

    /**
     * Rebuilds the three fixed banners on every call and hides the slideshow for premium users.
     */
    private fun setupBanners() {
        listBannerPlus = arrayListOf()
        listBannerPlus.add(
            (Banner(
                "1",
                "https://media.example/static/plus-banner-1-mobile.jpg"
            ))
        )
        listBannerPlus.add(
            (Banner(
                "2",
                "https://media.example/static/plus-banner-2-mobile.jpg"
            ))
        )
        listBannerPlus.add(
            (Banner(
                "3",
                "https://media.example/static/plus-banner-3-mobile.jpg"
            ))
        )
        requireView().findViewById<SlideShowView>(ViewIds.slideBannerPlus)
            .setup(activity, listBannerPlus, this, true)
        if (tracker.isPremium()) {
            requireView().findViewById<SlideShowView>(ViewIds.slideBannerPlus).visibility = View.GONE
        } else {
            requireView().findViewById<SlideShowView>(ViewIds.slideBannerPlus).visibility = View.VISIBLE
        }
    }

    /**
     * Next step after banners in showMonthlyKeys; it asks the presenter to load purchases.
     */
    private fun requestKeyStoreData() {
        presenter.loadPurchases()
    }

    /**
     * The presenter is asked only if the ad is assigned and loaded; otherwise the user sees a
     * toast and a PointsActivity host is asked to load the ad again.
     */
    override fun onWatchAdsClicked() {
        AnalyticsLogger.logWatchAdsEvent(activity, 0)
        if (::rewardedVideoAd.isInitialized && rewardedVideoAd.isLoaded) {
            Timber.d("btnAdsVideo 1")
            presenter.requestWatchAds()
        } else {
            Timber.d("showWatchAds()")
            Toast.makeText(context, "Video Failed To Load, Please Check Your Connection", Toast.LENGTH_SHORT).show()
            if (::pointActivity.isInitialized) {
                pointActivity.loadRewardedAd()
            }
        }
    }

    /**
     * Needs rewardedVideoAd to be assigned by updateBuyButton first.
     */
    override fun showRewardedAd() {
        rewardedVideoAd.show()
    }

    /**
     * Re-enables the watch-ads cell while the shared count is below max, for example 3 of 5; it
     * never disables it, which updateKeysDisplay does.
     */
    fun updateBuyButton() {
        if (FreeKeysFragment.pointResponse.count < FreeKeysFragment.pointResponse.max) {
            requireView().findViewById<TextView>(ViewIds.price).isEnabled = true
            requireView().findViewById<ConstraintLayout>(ViewIds.root).isEnabled = true
        }
        // rewardedVideoAd is copied from PointsActivity here. onWatchAdsClicked and
        // showRewardedAd need this call to have happened first.
        rewardedVideoAd = PointsActivity.rewardedVideoAd
    }

    fun claimPoint(type: String) {
        presenter.claimPoint(type)
    }

    /**
     * Shows the ads label and key count, and disables the watch-ads cell once the limit is hit,
     * for example 5 of 5.
     */
    fun updateKeysDisplay(adsCount: Int, maxAds: Int, keysPoint: Int) {
        val disc = requireView().findViewById<TextView>(ViewIds.disc)
        if (disc != null) {
            disc.text = String.format(
                getString(R.string.label_dummy_max_ads_keystore),
                adsCount,
                maxAds
            )
        }
        requireView().findViewById<TextView>(ViewIds.keys).text = keysPoint.toString()
        if (adsCount >= maxAds) {
            requireView().findViewById<TextView>(ViewIds.price).isEnabled = false
            requireView().findViewById<ConstraintLayout>(ViewIds.root).isEnabled = false
        }
    }

    /**
     * Asks the presenter to load the bundle purchase.
     */
    fun refreshKeys() {
        presenter.loadBundlePurchase()
    }

    /**
     * The billing flow starts only if the tracker allows purchases; the price passed along is
     * whole units from micros, as in showPurchases.
     */
    override fun showBundlePurchase(
        billingClientManager: BillingManager,
        dataBillingKeyBundle: SkuDetails
    ) {
        if (tracker.canPurchase(activity!!)) {
            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(dataBillingKeyBundle)
                .build()
            val price = dataBillingKeyBundle.priceAmountMicros / 1000000
            billingClientManager.launchBillingFlow(activity!!, billingFlowParams, "inapp", "$price")
        }
    }

    /**
     * Switches to the claim panel once the bundle is owned and then shows a one-step tutorial on
     * the monthly card; its text formats bundleProduct's point, which is null if showMonthlyKeys
     * has not found the bundle.
     */
    override fun showBundleKey(bundleKeysData: PointItem) {
        bundleClaimed = true
        requireView().findViewById<ConstraintLayout>(ViewIds.consBuy).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIds.consClaim).visibility = View.VISIBLE
        canBuy = false

        requireView().findViewById<TextView>(ViewIds.btnClaim).isEnabled = bundleKeysData.canClaim
        if (!bundleKeysData.canClaim) {
            requireView().findViewById<TextView>(ViewIds.btnClaim).text = getString(R.string.label_claimed)
            requireView().findViewById<TextView>(ViewIds.btnClaim).setTextColor(Color.WHITE)
        }
        requireView().findViewById<TextView>(ViewIds.keys4).text = Navigator.formatNumber(bundleKeysData.point)
        requireView().findViewById<TextView>(ViewIds.txtValueDay).text = String.format(
            getString(R.string.label_value_day),
            bundleKeysData.bundleKey
        )
        val timeToday = DateFormatter.formatRemainingTime(
            tracker.curDate,
            bundleKeysData.resetTime
        )
        requireView().findViewById<TextView>(ViewIds.txtValueUntilTimer).text = timeToday
        // Countdown only while the reset time is in the future, as in onBundleKeysLoaded.
        if (bundleKeysData.resetTime > tracker.curDate) {
            startClaimCountdown(bundleKeysData.resetTime)
        }
        val showTutorial = com.b.a.b()
            .a(R.layout.dialog_tutorial_bundle_keys)
            .c(R.color.white)
            .b(R.color.black)
            .d(R.string.action_ok)
            .s()

        val sequence = ArrayList<com.b.a.g>()
        sequence.add(
            (com.b.a.g(
                requireView().findViewById<CardView>(ViewIds.cvMonthlyKeys),
                "",
                "<b>" + String.format(
                    getString(R.string.label_tutorial_bundle_keys, Navigator.formatNumber(bundleProduct?.point))
                ) + "</b> Keys sudah berhasil ditambahkan ke account kamu. Untuk mendapatkan Bonus Keys, kamu harus mengklaimnya setiap hari di sini!<br><br> *<small>Bonus Keys di hari yang terlewat akan hangus</small>"
            ))
        )
        showTutorial.a(activity, "tutorial", sequence)
    }

    fun loadBundleKey() {
        presenter.loadBundleKey()
    }

    /**
     * Gives the claim button the same already-claimed look as in onBundleKeysLoaded and
     * showBundleKey.
     */
    fun disableClaimButton() {
        requireView().findViewById<TextView>(ViewIds.btnClaim).isEnabled = false
        requireView().findViewById<TextView>(ViewIds.btnClaim).text = getString(R.string.label_claimed)
        requireView().findViewById<TextView>(ViewIds.btnClaim).setTextColor(Color.WHITE)
    }

    /**
     * Keeps the reset time for onResume and cancels any earlier timer so only one ticks at a time;
     * the length comes from the tracker's current date, not the device clock.
     */
    private fun startClaimCountdown(resetTime: Long) {
        claimResetTime = resetTime
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        val curDate = tracker.curDate
        val milliSeconds = DateFormatter.getRemainingMillis(
            curDate,
            resetTime
        )

        countDownTimer = object :
            CountDownTimer(milliSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Example: 5430000 ms left is 5430 seconds, 90 minutes, so minutes is 90 % 60 = 30
                // and hours is 1; whole days are dropped by % 24.
                val minutes = millisUntilFinished / 1000 / 60 % 60
                val hours = millisUntilFinished / 1000 / 60 / 60 % 24
                // view may already be gone when a tick lands, so the safe call skips the update.
                view?.findViewById<TextView>(ViewIds.txtValueUntilTimer)?.text =
                    String.format(
                        getString(R.string.label_timer_next_claim, hours.toString(), minutes.toString())
                    )

            }

            override fun onFinish() {
                // When the timer ends the bundle key state is reloaded, so the claim button
                // reflects the new period.
                presenter.loadBundleKey()
            }
        }.start()
    }

    /**
     * The ad is told to pause, and the timer is cancelled only while the bundle is claimed,
     * matching the condition onResume uses to restart it.
     */
    override fun onPause() {
        super.onPause()
        if (::rewardedVideoAd.isInitialized) rewardedVideoAd.pause(context)
        if (bundleClaimed && ::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        Timber.d("onPause")
    }

    override fun onResume() {
        super.onResume()
        if (::rewardedVideoAd.isInitialized) rewardedVideoAd.resume(context)
        // A new timer is built from the stored reset time and today's date, so time spent paused
        // is counted; nothing restarts once the reset time has passed.
        if (bundleClaimed && ::countDownTimer.isInitialized && claimResetTime > tracker.curDate) {
            startClaimCountdown(claimResetTime)
        }
        Timber.d("onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is told to release itself only if updateBuyButton ever assigned it.
        if (::rewardedVideoAd.isInitialized) rewardedVideoAd.destroy(context)
        Timber.d("onDestroy")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
    }

    companion object {
    }
}
