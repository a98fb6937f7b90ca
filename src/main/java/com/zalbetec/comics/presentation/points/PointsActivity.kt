/*
 * Shows the user's key balance and hosts a pager with a key store page and a free keys page, which
 * this activity drives through their listener callbacks. On start it wires the toolbar, the
 * refresh and history actions, builds the tabs, sets the badge, and asks the presenter for the
 * point list and the profile, whose replies arrive in showKeyItems and showKeyInfo. Claims,
 * purchases and rewards end in animateKeyCount or animateKeyInventory, which write the new total
 * into the tracked account and count the label up to it. One rewarded video ad is kept in the
 * companion object, and its reward is claimed through whichever tab is selected.
 */
package com.zalbetec.comics.presentation.points

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.dialog2.ClaimVideoSuccessDialog
import com.zalbetec.comics.presentation.dialog2.DoubleDailyLoginDialog
import com.zalbetec.comics.presentation.freekeys.FreeKeysFragment
import com.zalbetec.comics.presentation.keystore.KeyStoreFragment
import com.zalbetec.comics.presentation.keystore.MonthlyKeysDialogFragment
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.ui.BadgeDrawable
import com.zalbetec.commons.stateview.StateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection
import timber.log.Timber
import kotlinx.android.synthetic.main.activity_points.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PointsActivity : BaseMvpActivity<PointsContract.Presenter>(),
    PointsContract.View,
    FreeKeysFragment.FreeKeysFragmentListener,
    FreeKeysFragment.UpdateBadgeListener,
    MonthlyKeysDialogFragment.MonthlyKeysListener,
    KeyStoreFragment.KeyStoreLoadingListener,
    DoubleDailyLoginDialog.DoubleKeysListener,
    ClaimVideoSuccessDialog.ClaimSuccessListener,
    ValidatePurchaseDialogFragment.ValidateBundleKeys,
    StateView.ActionClickListener,
    ValidatePurchaseDialogFragment.ValidatePurchaseListener {

    private lateinit var zalbetecStateView: StateView
    private lateinit var pointsPagerAdapter: PointsPagerAdapter

    private var keyStoreTab: TabLayout.Tab? = null
    private var freeKeysTab: TabLayout.Tab? = null

    private lateinit var badge: BadgeDrawable

    /**
     * Names the tab to open, "key_store" or "free_keys"; initExtras may replace it from saved
     * state and setupTabs reads it once.
     */
    private var selectedTab : String = "key_store"

    companion object {

        /**
         * Readable outside this activity through the companion, but only setupRewardedAd assigns
         * it, so reading it before that call throws UninitializedPropertyAccessException.
         */
        lateinit var rewardedVideoAd: RewardedVideoAd
            private set

    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_points
    }

    override fun initExtras(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // A saved state without this key gives the empty string, which setupTabs matches to
            // neither tab.
            selectedTab = it.getString("select_tab", "")
        }
    }

    override fun initViews() {
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        zalbetecStateView = StateView.attach(this)
        zalbetecStateView.setActionClickListener(this)

        setupRewardedAd()

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /**
         * View Points History
         */
        viewPointsHistory.setOnClickListener {
            AnalyticsLogger.logPointHistoryEvent(this)
            val intent = Intent(this, PointHistoryActivity::class.java)
            startActivity(intent)
        }

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener {
            // The spinner is stopped at once instead of when the refreshed user arrives.
            swipeRefresh.isRefreshing = false
            refreshUser()
        }

        // Shows the cached balance straight away; with no account, null is passed to formatNumber.
        txvKeyInventory.text = Navigator.formatNumber(tracker.getUserAccount()?.point)

        // setupTabs must run before updateBadge, which sets the icon on freeKeysTab, and
        // freeKeysTab stays null until the tabs exist.
        setupTabs()
        updateBadge()
        // The point list reply goes to showKeyItems; loadFreeKeys below fetches the profile that
        // reaches showKeyInfo.
        presenter.loadPoints()
        refreshUser()
        loadFreeKeys()
    }

    /**
     * keys is taken as the new total, so the label animates from the stored balance to it; the
     * account is saved after animateKeyInventory has written that total into it.
     */
    override fun onPurchaseFinished(keys: Int) {
        animateKeyCount(keys)
        tracker.saveUserAccount()
    }

    override fun showKeyItems(data: List<PointItem>) {
        // A reply that comes before the pager's first layout waits for the pages' views.
        if (pointsPagerAdapter.keyStoreFragment.view == null || pointsPagerAdapter.freeKeysFragment.view == null) { window.decorView.post { showKeyItems(data) }; return }
        pointsPagerAdapter.keyStoreFragment.onBundleKeysLoaded(data)
        pointsPagerAdapter.freeKeysFragment.onPointsLoaded(data)
    }

    override fun showKeyInfo(dataPoint: UserAccount) {
        // Zero expired keys hides the notice; any other count shows it together with the expiry
        // date.
        if (dataPoint.expiredPoint != 0) {
            viewExpiredKey.visibility = View.VISIBLE
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
            // The expiry date is read as yyyy-MM-dd and shown as dd MMM yyyy; a null or empty
            // value shows today's date instead.
            val date = outputFormat.format(dataPoint.expiryDatePoint?.takeIf { it.isNotEmpty() }?.let { format.parse(it) } ?: Date())
            viewExpiredKey.text =
                resources.getString(R.string.label_expired_key, dataPoint.expiredPoint.toString(), date)
        } else {
            viewExpiredKey.visibility = View.GONE
        }
    }

    private fun refreshUser() {
        tracker.refreshUser()
    }

    private fun loadFreeKeys() {
        presenter.loadKeyInventory()
    }

    private fun setupTabs() {
        val fm = supportFragmentManager
        pointsPagerAdapter = PointsPagerAdapter(fm)
        viewPager?.adapter = pointsPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        keyStoreTab = tabLayout.getTabAt(0)
        keyStoreTab?.text = resources.getString(R.string.tab_key_store)
        freeKeysTab = tabLayout.getTabAt(1)
        freeKeysTab?.text = resources.getString(R.string.tab_free_keys)

        // Any other value, such as the empty string from initExtras, selects no tab here, and the
        // pager keeps its first page.
        when (selectedTab) {
            "key_store" -> keyStoreTab?.select()
            "free_keys" -> freeKeysTab?.select()
        }


    }

    private fun updateBadge() {
        // A new badge with empty text is built on each call, and it is attached as the free keys
        // icon only when a claim is open.
        badge = BadgeDrawable(applicationContext, R.color.redbadge, R.color.white, R.color.white)
        badge.setText("")

        // The elvis operator binds before &&, so this means logged in and the account's flag, and
        // a missing account counts as false.
        val canClaimPoint = tracker.isLoggedIn() && tracker.getUserAccount()?.canClaimPoints ?: false

        if (!canClaimPoint) {
            freeKeysTab?.icon = null
        } else {
            freeKeysTab?.icon = badge
        }
    }

    /**
     * total is used as the target total, not a delta. Callers pass current points plus the
     * reward.
     */
    private fun animateKeyCount(total: Int) {
        // The old balance is read here, before animateKeyInventory overwrites it with the target.
        val currentKeys = tracker.getUserAccount()?.point
        animateKeyInventory(currentKeys, total)
        showProgressAnimation()
    }

    private fun showProgressAnimation() {
        // Rewinding and cancelling first makes the key animation restart from its beginning even
        // if it is still playing.
        lottieKey.progress = 0f
        lottieKey.cancelAnimation()
        lottieKey.playAnimation()
    }

    private fun animateKeyInventory(from: Int?, to: Int?) {
        // If either end is null, the account and the label are left unchanged.
        if (from == null || to == null) return

        // The target is stored at once, so later sums such as those in onClaimed build on it while
        // the label is still counting; for example, going from 10 to 15, the label steps through
        // 10 to 15 over 5000 ms.
        tracker.getUserAccount()?.point = to
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 5000
        animator.addUpdateListener { animation ->
            txvKeyInventory.text = animation.animatedValue.toString()
        }
        animator.start()
    }

    /**
     * Both ends come from the caller, and the stored balance is not read here.
     */
    override fun onPointsUpdated(from: Int?, to: Int?) {
        animateKeyInventory(from, to)
        showProgressAnimation()
    }

    override fun showLoading(type: Int, shown: Boolean) {
        //not use
    }

    /**
     * type picks the claim kind, 1 to 4, and any other value does nothing. Branches 2 to 4 animate
     * to current points plus FreeKeysFragment.pointResponse.point, so that reward must be set
     * before this call; the key of type 1 was already added by FreeKeysFragment.onClaimSuccess.
     */
    override fun onClaimed(type: Int) {
        when (type) {
            1 -> {
                pointsPagerAdapter.freeKeysFragment.refreshAdPanel()
                pointsPagerAdapter.keyStoreFragment.updateKeysDisplay(
                    FreeKeysFragment.pointResponse.count,
                    FreeKeysFragment.pointResponse.max,
                    FreeKeysFragment.pointResponse.point
                )
            }
            2 -> {
                pointsPagerAdapter.keyStoreFragment.updateKeysDisplay(
                    FreeKeysFragment.pointResponse.count,
                    FreeKeysFragment.pointResponse.max,
                    FreeKeysFragment.pointResponse.point
                )
                tracker.getUserAccount()?.let {
                    animateKeyCount(it.point + FreeKeysFragment.pointResponse.point)
                }
                pointsPagerAdapter.freeKeysFragment.refreshAdPanel()
            }
            4 -> {
                tracker.getUserAccount()?.let {
                    animateKeyCount(it.point + FreeKeysFragment.pointResponse.point)
                    // The claim button is disabled only when an account exists, because this call
                    // sits in the same let as the animation.
                    pointsPagerAdapter.keyStoreFragment.disableClaimButton()
                }

            }
            3 -> {
                tracker.getUserAccount()?.let {
                    // Clearing the flag means a later updateBadge call drops the free keys badge.
                    it.canClaimPoints = false
                }
                tracker.getUserAccount()?.let {
                    animateKeyCount(it.point + FreeKeysFragment.pointResponse.point)
                }
                pointsPagerAdapter.freeKeysFragment.showLoginClaimed()
            }
        }
    }

    override fun onBadgeUpdated(badge: BadgeDrawable?) {
        // A null badge removes the icon from the tab.
        freeKeysTab?.icon = badge
    }

    override fun onDailyKeysClaimed(type: String) {
        // The dialog's video took over the shared rewarded ad instance, so it is set up afresh.
        setupRewardedAd()
        pointsPagerAdapter.freeKeysFragment.claimDoubleReward(type)
    }

    override fun onBundleValidated() {
        pointsPagerAdapter.keyStoreFragment.loadBundleKey()
    }

    //region Rewarded Ads

    private fun setupRewardedAd() {
        // Each call replaces the shared instance and its listener, then starts a new load.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        rewardedVideoAd.rewardedVideoAdListener = object : com.google.android.gms.ads.reward.AdMetadataListener(),
            RewardedVideoAdListener {
            override fun onRewardedVideoAdLeftApplication() {
                Timber.d("onRewardedVideoAdLeftApplication")
            }

            // Loads the next video ad once the current one is closed
            override fun onRewardedVideoAdClosed() {
                loadRewardedAd()
                Timber.d("onRewardedVideoAdClosed")
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                Timber.d("onRewardedVideoAdFailedToLoad $errorCode")
            }

            override fun onRewardedVideoAdLoaded() {
                Timber.d("onRewardedVideoAdLoaded")
                // Once a video is ready, both pages refresh their controls that depend on the ad.
                pointsPagerAdapter.keyStoreFragment.updateBuyButton()
                pointsPagerAdapter.freeKeysFragment.initAdsSection()
            }

            override fun onRewardedVideoAdOpened() {
                Timber.d("onRewardedVideoAdOpened")

            }

            override fun onRewardedVideoStarted() {
                Timber.d("onRewardedVideoStarted")

            }

            override fun onRewarded(reward: RewardItem) {
                Timber.d("onRewarded! currency: " + reward.type + " amount: " + reward.amount)
                // The reward is claimed as "watch-ads" through the page of the selected tab; if
                // neither tab is selected, nothing is claimed.
                if (keyStoreTab?.isSelected == true) pointsPagerAdapter.keyStoreFragment.claimPoint("watch-ads")
                else if (freeKeysTab?.isSelected == true) pointsPagerAdapter.freeKeysFragment.claimPoint("watch-ads")
            }

            override fun onRewardedVideoCompleted() {
                Timber.d("onRewardedVideoCompleted")

            }
        }
        loadRewardedAd()
    }

    fun loadRewardedAd() {
        val addUnitId = getString(R.string.admob_unit_rewarded_id)
        // Loads with the unit id from resources; the outcome comes back through the listener set
        // in setupRewardedAd.
        rewardedVideoAd.loadAd(addUnitId, AdRequest.Builder().build())
    }

    override fun onDestroy() {
        // Releases the shared ad before the activity is torn down.
        rewardedVideoAd.destroy(this)
        super.onDestroy()
    }

    //endregion

    override fun onDoubleKeysClaimed(type: String) {
        pointsPagerAdapter.freeKeysFragment.claimReward(type)
    }

    override fun onBuyClicked() {
        pointsPagerAdapter.keyStoreFragment.refreshKeys()
    }

    override fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            // FLAG_NOT_TOUCHABLE makes the window ignore every touch while loading, so the false
            // branch has to clear it or the screen stays unresponsive.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            overlay.visibility = View.VISIBLE
            progressView.visibility = View.VISIBLE
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            overlay.visibility = View.GONE
            progressView.visibility = View.GONE
        }
    }
}
