/*
 * Shows the ways to earn points (sharing, a daily login reward and rewarded video ads) and sends
 * each claim to the presenter. Data flows in through onPointsLoaded, which shows or hides each
 * section from its PointItem and wires its button. Claims go out through claimPoint,
 * claimPointDouble or requestWatchAds. Results return through onClaimSuccess, onClaimSuccessDouble
 * or showError, which show dialogs, refresh the section and report the new total to the host
 * through FreeKeysFragmentListener. The companion pointResponse and the rewarded ad taken from
 * PointsActivity are shared state that initAdsSection, refreshAdPanel and the ad button read, so
 * these must be set before they are used.
 */
package com.zalbetec.comics.presentation.freekeys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.claimfailed.ClaimFailedDialog
import com.zalbetec.comics.presentation.dialog2.ClaimVideoSuccessDialog
import com.zalbetec.comics.presentation.dialog2.DoubleDailyLoginDialog
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity
import com.zalbetec.comics.presentation.points.PointsActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.helper.Navigator.formatNumber
import com.zalbetec.comics.util.ui.BadgeDrawable
import com.zalbetec.commons.stateview.StateView
import com.google.android.gms.ads.reward.RewardedVideoAd
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_free_keys.*
import timber.log.Timber

/**
 * StateView.ActionClickListener lets the retry action of the error overlay reload the points list.
 */
class FreeKeysFragment : BaseMvpFragment<FreeKeysContract.Presenter>(), FreeKeysContract.View, StateView.ActionClickListener {

    /**
     * Set by claimReward and claimDoubleReward before the server answers; showError reads it for
     * process code 102 to re-enable the login button after a failed claim.
     */
    private var hasClaimed = false
    private lateinit var listener: FreeKeysFragmentListener
    private lateinit var listenerUpdateBadge: UpdateBadgeListener
    /**
     * Assigned only when the host is a PointsActivity, so every use checks isInitialized first.
     */
    private lateinit var pointActivity: PointsActivity
    private lateinit var claimKeyVideoSuccessDialogFragment: ClaimVideoSuccessDialog
    private lateinit var zalbetecStateView: StateView
    /**
     * Assigned only in initAdsSection; showRewardedAd, the ad button click and the 425 error
     * branch read it unguarded, so initAdsSection must run before any of them.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    private var currentAdCount: Int = 0

    /**
     * Passed as the second argument to logWatchAdsEvent in both claim success paths.
     */
    private val badgeType = 1

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this fragment; reading it
         * before onPointsLoaded or a claim success sets it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var pointResponse: PointItem
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both listener interfaces, or these casts throw
        // ClassCastException as soon as the fragment attaches.
        listener = activity as FreeKeysFragmentListener
        listenerUpdateBadge = activity as UpdateBadgeListener

        try {
            if (context is PointsActivity) {
                pointActivity = context
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PointsActivity")
        }
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_free_keys, container, false)
    }

    override fun initViews(view: View?) {
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The overlay covers rootFreeKeys for the loading and error states; its action button
        // calls onActionClick.
        zalbetecStateView = StateView.attach(rootFreeKeys)
        zalbetecStateView.setActionClickListener(this)

        val label = txtLabelInvite
        label.text = String.format(getString(R.string.label_reffer_invite), formatNumber(tracker.referralPoint))

        btnRefInvite.setOnClickListener {
            startActivity(Intent(activity, InviteFriendsActivity::class.java))
        }
    }

    /**
     * Each item is dispatched by type, and types other than share, login and watch-ads are
     * skipped; every load replaces the click listeners, so they always capture the latest item.
     */
    override fun onPointsLoaded(point: List<PointItem>?) {
        when {
            point != null -> {
                point.forEach { pointItem ->
                    when (pointItem.type) {
                        // a max of 0 means the reward is not offered, so its section is hidden
                        "share" -> when {
                            pointItem.max == 0 -> {
                                layoutShare.setVisibility(View.GONE)
                            }
                            else -> {
                                layoutShare.setVisibility(View.VISIBLE)
                                updateShareSection(pointItem)
                                val btnClaimShare = btnShareComics
                                btnClaimShare.setOnClickListener {
                                    context?.apply { AnalyticsLogger.logClaimShareEvent(this) }
                                    presenter.claimPoint(pointItem.type)
                                }
                            }
                        }
                        "login" -> when {
                            pointItem.max == 0 -> {
                                layoutLogin.setVisibility(View.GONE)
                            }
                            else -> {
                                layoutLogin.setVisibility(View.VISIBLE)
                                // The user's claim flag is copied from the server item so other
                                // code reading tracker.user sees the same state.
                                tracker.user?.let { it.canClaimPoints = pointItem.canClaim }
                                txvTitleLogin.text = pointItem.requirement
                                txvSubsLogin.text = String.format(getString(R.string.message_point_login),
                                        pointItem.point)
                                updateLoginButton(pointItem)
                                // The login claim goes through DoubleDailyLoginDialog rather than
                                // the presenter, and only the item type is passed to it;
                                // claimReward and claimDoubleReward are the public entry points
                                // that take that same type.
                                btnClaimOpenZalbetec.setOnClickListener { showDoubleKeysDialog(pointItem.type) }

                                updateNotificationBadge(tracker.isLoggedIn, pointItem.canClaim)
                            }
                        }
                        "watch-ads" -> when {
                            pointItem.max == 0 -> {
                                layoutWatch.setVisibility(View.GONE)
                            }
                            else -> {
                                layoutWatch.setVisibility(View.VISIBLE)
                                // Cached so refreshAdPanel and initAdsSection can redraw the ad
                                // panel later without a new load.
                                pointResponse = pointItem

                                // The format takes reward, progress and limit; for example point
                                // 10, count 2 and max 5 fill the three placeholders in that order.
                                txvSubsAd.text = String.format(getString(R.string.message_point_ads),
                                        pointResponse.point, pointItem.count, pointItem.max)
                                updateVideoSection(pointItem)
                            }
                        }
                    }
                }
            }
        }
        // Runs even for a null list, so the ad button is wired on every load.
        setupVideoAdButton()
    }

    private fun showDoubleKeysDialog(pointItemType: String) {
        val doubleDailyLoginDialog = DoubleDailyLoginDialog.newInstance(pointItemType)
        activity?.supportFragmentManager?.apply {
            doubleDailyLoginDialog.show(this, "double_keys_success")
        }
    }

    /**
     * The claim is marked done before the server replies, and the button is disabled to block a
     * second tap; a failure with code 102 turns it back on.
     */
    fun claimReward(pointItemType: String) {
        tracker.user?.let { it.canClaimPoints = false }
        hasClaimed = true
        context?.apply { AnalyticsLogger.logClaimLoginEvent(this) }
        presenter.claimPoint(pointItemType)
        btnClaimOpenZalbetec?.isEnabled = false
    }


    fun claimDoubleReward(pointItemType: String) {
        tracker.user?.let { it.canClaimPoints = false }
        hasClaimed = true
        context?.apply { AnalyticsLogger.logClaimLoginEvent(this) }
        presenter.claimPointDouble(pointItemType)
        btnClaimOpenZalbetec.isEnabled = false


    }

    /**
     * Only a login item opens the success dialog, with the second argument 3; animateAndAddPoint
     * runs for any result, including null, which adds nothing.
     */
    override fun onClaimSuccessDouble(pointItem: PointItem?) {
        Timber.d("onResultClaimSuccessDouble -> $pointItem")

        pointItem?.apply {
            when (type) {
                "login" -> {
                    pointResponse = pointItem

                    context?.apply { AnalyticsLogger.logWatchAdsEvent(this, badgeType) }

                    // commit throws once the activity has saved its state; catching and logging
                    // that lets the point update below still happen.
                    activity!!.supportFragmentManager.beginTransaction().apply {
                        add(ClaimVideoSuccessDialog.newInstance(pointResponse.point, 3), "video_success")
                        try {
                            commit()
                        } catch (ex: Exception) {
                            Timber.e("error -> ${ex.message}")
                        }
                    }

                    // The dialog was added above; this field is set nowhere, so it shows only once set.
                    if (::claimKeyVideoSuccessDialogFragment.isInitialized) claimKeyVideoSuccessDialogFragment.show(activity!!.supportFragmentManager, "video_success")
                }
            }
        }
        animateAndAddPoint(pointItem)
    }

    /**
     * Same flow as onClaimSuccessDouble, but for a watch-ads item and with 1 as the dialog's
     * second argument.
     */
    override fun onClaimSuccess(pointItem: PointItem?) {
        Timber.d("onResultClaimSuccess $pointItem")

        pointItem?.apply {
            when (type) {
                "watch-ads" -> {
                    pointResponse = pointItem

                    context?.apply { AnalyticsLogger.logWatchAdsEvent(this, badgeType) }

                    activity!!.supportFragmentManager.beginTransaction().apply {
                        add(ClaimVideoSuccessDialog.newInstance(pointResponse.point, 1), "video_success")
                        try {
                            commit()
                        } catch (ex: Exception) {
                            Timber.e("error -> ${ex.message}")
                        }
                    }

                    // The dialog was added above; this field is set nowhere, so it shows only once set.
                    if (::claimKeyVideoSuccessDialogFragment.isInitialized) claimKeyVideoSuccessDialogFragment.show(activity!!.supportFragmentManager, "video_success")
                }
            }
        }
        animateAndAddPoint(pointItem)
    }

    override fun showRewardedAd() {
        mRewardedVideoAd.show()
    }

    /**
     * Only process code 101 toggles the loading overlay; any other code is ignored.
     */
    override fun setLoadingState(processCode: Int, active: Boolean) {
        when (processCode) {
            101 -> zalbetecStateView.showLoading(active)
        }
    }

    private fun showClaimFailedDialog() {
        ClaimFailedDialog.newInstance().show(activity!!.supportFragmentManager, "claim_failed")
    }

    /**
     * Redraws the ad panel from the shared pointResponse; txvTitleAd is null-checked because
     * synthetic views are null once the fragment's view is gone.
     */
    fun refreshAdPanel() {

        if (txvTitleAd != null) {
            txvTitleAd.text = pointResponse.requirement
        }

        Timber.d("point ${pointResponse.point} count ${pointResponse.count} max ${pointResponse.max}")
        txvSubsAd.text = String.format(getString(R.string.message_point_ads),
                pointResponse.point, pointResponse.count, pointResponse.max)

        updateVideoSection(pointResponse)

    }

    private fun animateAndAddPoint(pointItem: PointItem?) {
        Timber.d("animationAndAddPoint: %s", pointItem?.type)
        val currentPoints = tracker.user?.point
        // Adds the claimed reward to the user's current total; for example 50 plus 10 gives 60, a
        // null item adds 0, and with no user currentPoints is null and newPoints is 0.
        val newPoints = tracker.user?.run { point + (pointItem?.point ?: 0) } ?: 0
        listener.onPointsUpdated(currentPoints, newPoints)

        if (pointItem != null) {
            // Only login and share are redrawn here; the watch-ads panel is redrawn through
            // refreshAdPanel.
            when (pointItem.type) {
                "login" -> {
                    Timber.d("point $pointItem")
                    imgHasClaimOpenZalbetec.visibility = View.VISIBLE
                    btnClaimOpenZalbetec.visibility = View.INVISIBLE
                    btnClaimOpenZalbetec.isEnabled = false
                    updateNotificationBadge(tracker.isLoggedIn, pointItem.canClaim)
                }
                "share" -> updateShareSection(pointItem)
            }
        }
    }

    private fun setupVideoAdButton() {
        btnAdsVideo.setOnClickListener {
            context?.apply { AnalyticsLogger.logWatchAdsEvent(this, currentAdCount) }

            // An ad that is already loaded goes to the presenter; otherwise the user sees a toast,
            // and a PointsActivity host is asked to load a new ad.
            if (mRewardedVideoAd.isLoaded) {
                Timber.d("btnAdsVideo 1")
                presenter.requestWatchAds()
            } else {
                Timber.d("else mRewardedVideoAd.isLoaded")
                Toast.makeText(context, "Video Failed To Load, Please Check Your Connection", Toast.LENGTH_SHORT).show()
                if (::pointActivity.isInitialized) {
                    pointActivity.loadRewardedAd()
                }
            }
        }
    }

    private fun updateLoginButton(pointItem: PointItem) {
        // A claimed reward shows the check image in place of the button; an unclaimed one shows
        // the button, enabled only when canClaim is true.
        if (pointItem.hasClaimed) {
            imgHasClaimOpenZalbetec.visibility = View.VISIBLE
            btnClaimOpenZalbetec.visibility = View.INVISIBLE
        } else {
            imgHasClaimOpenZalbetec.visibility = View.INVISIBLE
            btnClaimOpenZalbetec.visibility = View.VISIBLE
            btnClaimOpenZalbetec.isEnabled = pointItem.canClaim
        }
    }

    private fun updateShareSection(pointItem: PointItem) {
        txvTitleShare.text = String.format(getString(R.string.label_title_share_comics), pointItem.requirement, pointItem.count, pointItem.max)

        txvSubsShare.text = String.format(getString(R.string.message_point_login), pointItem.point)

        if (pointItem.hasClaimed) {
            imgHasClaimShare.visibility = View.VISIBLE
            btnShareComics.visibility = View.INVISIBLE
        } else {
            imgHasClaimShare.visibility = View.INVISIBLE
            btnShareComics.visibility = View.VISIBLE
            btnShareComics.isEnabled = pointItem.canClaim
        }
    }

    private fun updateVideoSection(pointItem: PointItem) {
        // The check image appears only for a claimed multiple-claim item that has reached its
        // limit; for example count 5 with max 5 hides the button, while count 3 with max 5 keeps
        // it visible. Every other case, including a claimed item of another claimType, shows the
        // button.
        if (pointItem.hasClaimed && pointItem.claimType == "multiple") {
            if (pointItem.count >= pointItem.max) {
                imgHasClaimVideo.visibility = View.VISIBLE
                btnAdsVideo.visibility = View.INVISIBLE
            } else {
                imgHasClaimVideo.visibility = View.INVISIBLE
                btnAdsVideo.visibility = View.VISIBLE
            }
        } else {
            imgHasClaimVideo.visibility = View.INVISIBLE
            btnAdsVideo.visibility = View.VISIBLE
        }
    }

    private fun updateNotificationBadge(showBadge: Boolean, canClaim: Boolean) {
        Timber.d("updateNotificationCount $showBadge $canClaim")
        // Builds a badge with empty text, which is only a red dot; context!! needs the fragment to
        // be attached.
        val drawable = BadgeDrawable(context!!, R.color.redbadge, R.color.white, R.color.white).apply {
            setText("")
        }
        if (showBadge && canClaim) {
            listenerUpdateBadge.onBadgeUpdated(drawable)
        } else {
            // With no badge to show, the activity's result is set to RESULT_OK so the screen that
            // opened it receives a result.
            activity?.setResult(Activity.RESULT_OK)
            listenerUpdateBadge.onBadgeUpdated(null)
        }
    }

    override fun onPause() {
        super.onPause()
        // The ad is paused, resumed and destroyed along with the fragment, but only once
        // initAdsSection has assigned it.
        if (::mRewardedVideoAd.isInitialized) {
            mRewardedVideoAd.pause(context)
        }
        Timber.d("onPause")
    }

    override fun onResume() {
        super.onResume()
        if (::mRewardedVideoAd.isInitialized) {
            mRewardedVideoAd.resume(context)
        }
        Timber.d("onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mRewardedVideoAd.isInitialized) {
            mRewardedVideoAd.destroy(context)
        }
        Timber.d("onDestroy")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
    }

    /**
     * For code 103, error 422 shows the server message, 425 shows the ad right away and any other
     * code opens the failure dialog. For 102, the login button is enabled again if a claim was
     * started. Any other process code shows the error overlay, whose retry reloads the points.
     */
    override fun showError(processCode: Int, errorCode: Int, message: String) {
        Timber.e("showError processCode: $processCode, errorCode: $errorCode")
        when (processCode) {
            103 -> {
                when (errorCode) {
                    422 -> {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    425 -> {
                        mRewardedVideoAd.show()
                    }
                    else -> {
                        showClaimFailedDialog()
                    }
                }
            }
            102 -> {
                if (hasClaimed) {
                    btnClaimOpenZalbetec.isEnabled = true
                }
                showClaimFailedDialog()
            }
            else -> zalbetecStateView.showError(errorCode)
        }
    }

    /**
     * Any retry reloads the whole points list, whatever the codes are.
     */
    override fun onActionClick(processCode: Int, errorCode: Int) {
        presenter.loadPoints()
    }

    /**
     * Puts the login section into its claimed state without adding points and clears the badge,
     * because canClaim is passed as false.
     */
    fun showLoginClaimed() {
        imgHasClaimOpenZalbetec.visibility = View.VISIBLE
        btnClaimOpenZalbetec.visibility = View.INVISIBLE
        btnClaimOpenZalbetec.isEnabled = false
        updateNotificationBadge(tracker.isLoggedIn, false)
    }

    /**
     * Takes the rewarded ad shared on PointsActivity and enables the ad button; pointResponse must
     * already be set when txvTitleAd exists.
     */
    fun initAdsSection() {
        mRewardedVideoAd = PointsActivity.rewardedVideoAd
        btnAdsVideo.isEnabled = true
        if (txvTitleAd != null) {
            txvTitleAd.text = pointResponse.requirement
        }
    }

    /**
     * Public entry point for a claim of any type, with no analytics logged and no button state
     * changed.
     */
    fun claimPoint(type: String) {
        presenter.claimPoint(type)
    }

    /**
     * Implemented by the host activity; a null drawable clears the badge.
     */
    interface UpdateBadgeListener {
        fun onBadgeUpdated(drawable: BadgeDrawable?)
    }

    /**
     * Implemented by the host activity, which receives the old and new point totals from
     * animateAndAddPoint.
     */
    interface FreeKeysFragmentListener {
        fun onPointsUpdated(currentPoints: Int?, newPoints: Int?)
    }

}
