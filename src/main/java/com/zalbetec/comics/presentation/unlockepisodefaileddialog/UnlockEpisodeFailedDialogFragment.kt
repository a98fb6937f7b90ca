/*
 * Dialog that shows the user's key balance and offers ways to get more keys: the plus page, buying
 * the sku passed in, a rewarded video ad, or the free-keys tab of PointsActivity. newInstance
 * packs the arguments and onCreate reads them back into fields. setupViews relies on views bound
 * in initViews; it fills the labels, wires the buttons, starts the ad load and asks the presenter
 * for data. The presenter answers through the View2 callbacks, which pick the ad or free-keys
 * button, start billing, update the balance or hand off to purchase validation. The ad listener
 * callbacks toggle a spinner and reload the ad after each close.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment
import com.zalbetec.comics.presentation.points.PointsActivity
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements View2 for the presenter and also serves as its own RewardedVideoAdListener,
 * registered in setupRewardedAd.
 */
class UnlockEpisodeFailedDialogFragment :
    BaseMvpDialogFragment<UnlockEpisodeFailedDialogContract.Presenter>(),
    UnlockEpisodeFailedDialogContract.View2, RewardedVideoAdListener {

    override fun initData(bundle: Bundle?) {
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_unlock_episode_not_enough_keys, container, false)
    }

    companion object {
        /**
         * A null skuKey is stored as 0, while a null sku stays null in the bundle and is read back
         * as an empty string in onCreate.
         */
        fun newInstance(inventory: Int, unlockChapter: Int, tagActivity: String, comic: String, sku: String?, skuKey: Int?) =
                UnlockEpisodeFailedDialogFragment().apply {
                    setArguments(Bundle().apply {
                        putInt("EXTRA_KEY_INVENTORY", inventory)
                        putInt("EXTRA_KEY_UNLOCK_CHAPTER", unlockChapter)
                        putString("COMIC_TO_UNLOCK", comic)
                        putString("TAG_ACTIVITY", tagActivity)
                        putString("EXTRA_SKU", sku)
                        putInt("EXTRA_SKU_KEY", skuKey ?: 0)
                    })
                }
    }

    /**
     * Copies of the newInstance arguments, filled in onCreate; each falls back to 0 or an empty
     * string when the arguments are absent.
     */
    private var sku: String? = ""
    private var skuKey: Int? = 0
    private var unlockChapter: Int? = 0
    /**
     * Set in onAttach; used for analytics logging and for destroying the ad in onDestroyView.
     */
    private lateinit var contextUnlock: Context
    private var comicToUnlock: String? = ""
    private var tagActivity: String? = ""
    private var inventory: Int? = 0
    /**
     * Created in setupRewardedAd; onDestroyView checks isInitialized before touching it.
     */
    private lateinit var rewardedVideoAd: RewardedVideoAd
    private lateinit var watchAds: TextView
    private lateinit var loadingWatchAds: ProgressBar
    private lateinit var txvKeyInventory: TextView
    private lateinit var txvSubtitle: TextView
    private lateinit var imgWatch: ImageView
    @Inject
    lateinit var session: Session
    private lateinit var purchaseButton: LinearLayout
    private lateinit var txvPurchase: TextView
    private lateinit var btnWatchAds: LinearLayout
    private lateinit var btnFreeKeys: LinearLayout
    private lateinit var keysInventoryLayout: LinearLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextUnlock = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
        // getInt yields 0 for a missing key, and the elvis covers a null arguments bundle, so
        // inventory is 0 in both cases.
        inventory = arguments?.getInt("EXTRA_KEY_INVENTORY") ?: 0
        unlockChapter = arguments?.getInt("EXTRA_KEY_UNLOCK_CHAPTER") ?: 0
        sku = arguments?.getString("EXTRA_SKU") ?: ""
        skuKey = arguments?.getInt("EXTRA_SKU_KEY") ?: 0
        comicToUnlock = arguments?.getString("COMIC_TO_UNLOCK") ?: ""
        tagActivity = arguments?.getString("TAG_ACTIVITY") ?: ""
    }

    override fun initViews(view: View) {
        watchAds = view.findViewById(R.id.watchAds)
        keysInventoryLayout = view.findViewById(R.id.keysInventory)
        loadingWatchAds = view.findViewById(R.id.loadingWatchAds)
        txvKeyInventory = view.findViewById(R.id.txvKeyInventory)
        txvSubtitle = view.findViewById(R.id.txvSubtitle)
        imgWatch = view.findViewById(R.id.imgWatch)
        purchaseButton = view.findViewById(R.id.btnPurchase)
        txvPurchase = view.findViewById(R.id.txvPurchase)
        btnWatchAds = view.findViewById(R.id.btnWatchAds)
        btnFreeKeys = view.findViewById(R.id.btnFreeKeys)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The balance shown comes from the session's current user, not from the inventory
        // argument.
        txvKeyInventory.text = String.format(getString(R.string.label_keys), session.currentUser()?.point)
        txvSubtitle.text = String.format(getString(R.string.message_need_keys), unlockChapter)
        txvPurchase.text = String.format(getString(R.string.label_purchase_keys), skuKey)

        view.findViewById<ImageView>(R.id.imgCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.btnUnlockNotEnoughWithPlus).setOnClickListener {
            session.openPlusPage(activity as AppCompatActivity, "menu")
            dismiss()
        }
        // Tapping purchase calls unlockEpisode, which asks the presenter to load purchases; the
        // billing flow itself starts in showPurchases.
        view.findViewById<LinearLayout>(R.id.btnPurchase).setOnClickListener {
            unlockEpisode()
        }
        view.findViewById<LinearLayout>(R.id.btnWatchAds).setOnClickListener {
            AnalyticsLogger.logPointPageEvent(contextUnlock, tagActivity ?: "", comicToUnlock ?: "")
            rewardedVideoAd.show()
            // onAdsWatched is reported only when isLoaded() is true. Otherwise a fresh load is started so
            // a later tap can succeed.
            if (rewardedVideoAd.isLoaded()) {
                presenter.onAdsWatched()
            } else {
                loadRewardedAd()
            }
        }
        view.findViewById<LinearLayout>(R.id.btnFreeKeys).setOnClickListener {
            val intent = Intent(activity, PointsActivity::class.java)
            intent.putExtra("select_tab", "free_keys")
            startActivity(intent)
        }
        // setupRewardedAd sets visibility on loadingWatchAds and imgWatch, so it must run after
        // initViews has bound them.
        setupRewardedAd()
        loadPoints()
    }

    override fun showLoading(resId: Int, show: Boolean) {
        Timber.d("showLoading")
    }

    /**
     * Swaps the spinner for the watch icon once an ad is ready; setupRewardedAd and
     * onRewardedVideoAdClosed set the opposite state while loading.
     */
    override fun onRewardedVideoAdLoaded() {
        Timber.d("onRewardedVideoAdLoaded")
        loadingWatchAds.visibility = View.GONE
        imgWatch.visibility = View.VISIBLE
    }

    /**
     * After an ad closes, the spinner returns and a new load starts, so a later tap has an ad to
     * show.
     */
    override fun onRewardedVideoAdClosed() {
        Timber.d("onRewardedVideoAdClosed")
        loadingWatchAds.visibility = View.VISIBLE
        imgWatch.visibility = View.GONE
        loadRewardedAd()
    }

    /**
     * Called when the user earns the reward; the reward item is ignored and the presenter is asked
     * for the ads unlock.
     */
    override fun onRewarded(reward: RewardItem?) {
        presenter.requestAdsUnlock()
    }

    override fun onRewardedVideoAdLeftApplication() {
        Timber.d("onRewardedVideoAdLeftApplication")
    }

    override fun onRewardedVideoAdOpened() {
        Timber.d("onRewardedVideoAdOpened")
    }

    override fun onRewardedVideoCompleted() {
        Timber.d("onRewardedVideoCompleted")
    }

    override fun onRewardedVideoStarted() {
        Timber.d("onRewardedVideoStarted")
    }

    /**
     * Failure is only logged; the spinner stays visible until a later load succeeds.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        Timber.d("onRewardedVideoAdFailedToLoad $errorCode")
    }

    override fun showEpisodes(t: List<PointItem>?) {
        // The item at index 2 describes the watch-ads reward
        t?.get(2)?.let { showWatchAdsOptions(it) }
    }

    override fun showUnlockResult(t: PointItem?) {
        // Add the claimed points to the current user's balance
        session.currentUser()?.let { it.point += t?.point ?: 0 }
        // Example: a balance of 5 and a claimed item worth 10 show 15 on the label; a null item
        // adds 0. loadPoints then asks the presenter again.
        txvKeyInventory.text = String.format(getString(R.string.label_keys), session.currentUser()?.point)
        loadPoints()
    }

    /**
     * Shows the ad without the isLoaded check used by the button handler.
     */
    override fun showAdsReward() {
        rewardedVideoAd.show()
    }

    private fun loadPoints() {
        presenter.unlockEpisode()
    }

    private fun unlockEpisode() {
        presenter.loadPurchases()
    }

    override fun showPurchases(billingClientManager: BillingManager, listSku: List<SkuDetails>?) {
        // Billing starts only for the entry whose getSku() equals sku. With no match, or when
        // canPurchase is false, nothing happens.
        for (pos in listSku.orEmpty()) {
            // Every entry with a matching sku launches a flow; the loop does not stop after the
            // first match.
            if (pos.sku == sku) {
                val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(pos)
                        .build()
                if (session.canPurchase(activity!!)) {
                    // The value from priceAmountMicros is divided by 1,000,000 before being passed on as a
                    // string.
                    billingClientManager.launchBillingFlow(activity!!, billingFlowParams, BillingClient.SkuType.INAPP, (pos.priceAmountMicros / 1000000).toString())
                }
            }
        }
    }

    /**
     * The dialog closes first, then a ValidatePurchaseDialogFragment built with the token, sku and
     * price is added under the purchaseValidation tag.
     */
    override fun showPurchaseSuccess(purchaseToken: String, sku: String, price: String) {
        dismiss()
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.add(ValidatePurchaseDialogFragment.newInstance(1, sku, purchaseToken, price, false), "purchaseValidation")
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state; any exception here is logged, not rethrown.
        try {
            transaction.commitAllowingStateLoss()
            transaction.show(ValidatePurchaseDialogFragment())
        } catch (e: Exception) {
            Timber.e("error -> ${e.message}")
        }
    }

    private fun setupRewardedAd() {
        loadingWatchAds.visibility = View.VISIBLE
        imgWatch.visibility = View.GONE
        // Takes the MobileAds rewarded video instance for this context and registers this fragment
        // as its listener before the first load.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        rewardedVideoAd.setRewardedVideoAdListener(this)
        loadRewardedAd()
    }

    /**
     * Builds a default request for the rewarded unit id from resources; the outcome arrives
     * through the listener callbacks.
     */
    private fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        rewardedVideoAd.loadAd(getString(R.string.admob_unit_rewarded_id), adRequest)
    }

    /**
     * Example: with ads enabled, hasClaimed true, claimType "multiple", count 3 and max 3, both
     * buttons are hidden, and count 2 shows only watch ads. With ads disabled, only free keys
     * shows. Any other claim state shows watch ads.
     */
    private fun showWatchAdsOptions(point: PointItem) {
        watchAds.text = String.format(getString(R.string.label_watch_ads_add_point), point.point)
        if (!session.isWatchAdsEnabled()) {
            btnWatchAds.visibility = View.GONE
            btnFreeKeys.visibility = View.VISIBLE
        } else {
            if (point.hasClaimed && point.claimType == "multiple") {
                if (point.count >= point.max && session.isWatchAdsEnabled()) {
                    btnWatchAds.visibility = View.GONE
                    btnFreeKeys.visibility = View.GONE
                } else {
                    btnWatchAds.visibility = View.VISIBLE
                    btnFreeKeys.visibility = View.GONE
                }
            } else {
                btnWatchAds.visibility = View.VISIBLE
                btnFreeKeys.visibility = View.GONE
            }
        }
    }

    /**
     * Clearing the listener before destroy stops late ad callbacks from reaching this fragment's
     * views; the guard covers views destroyed before setupRewardedAd ran.
     */
    override fun onDestroyView() {
        if (::rewardedVideoAd.isInitialized) {
            rewardedVideoAd.setRewardedVideoAdListener(null)
            rewardedVideoAd.destroy(contextUnlock)
        }
        super.onDestroyView()
    }

}
