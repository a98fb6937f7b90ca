/*
 * Lets the user claim a response at once or watch a rewarded video ad first. newInstance stores a
 * response string in the arguments, and onViewCreated reads it, starts loading an ad and wires
 * three buttons. The close icon and btnClaim pass the response to onDoubleKeysClaimed and then
 * dismiss. btnGetDoubleKeys shows the loaded ad and dismisses at once, and the ad listener's
 * onRewarded later passes the same response to onDailyKeysClaimed.
 */
package com.zalbetec.comics.presentation.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import kotlinx.android.synthetic.main.dialog_double_daily_login.view.*

class DoubleDailyLoginDialog : DialogFragment() {

    private var dailyResponse: String? = ""
    // Assigned in onAttach only when the host implements DoubleKeysListener; the close icon,
    // btnClaim and onRewarded all read it, so a host without it makes those paths throw.
    private lateinit var claimSuccessDoubleKeysListener: DoubleKeysListener
    private lateinit var rewardedVideoAd: RewardedVideoAd

    interface DoubleKeysListener {
        fun onDailyKeysClaimed(response: String)
        fun onDoubleKeysClaimed(response: String)
    }

    companion object {
        fun newInstance(type: String): DoubleDailyLoginDialog {
            val dialog = DoubleDailyLoginDialog()
            val args = Bundle()
            args.putString("EXTRA_DAILY_RESPONSE", type)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_double_daily_login, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString falls back to an empty string when the key is missing, but with no arguments
        // bundle the value is null and every listener call below is skipped.
        dailyResponse = arguments?.getString("EXTRA_DAILY_RESPONSE", "")

        // loadAd returns before loading finishes, so the loaded callback that enables
        // btnGetDoubleKeys comes after the button is disabled further down.
        initRewardedAd()

        view.imgCancel.setOnClickListener {
            dailyResponse?.let { dailyKeysResponse ->
                claimSuccessDoubleKeysListener.onDoubleKeysClaimed(dailyKeysResponse)
            }
            dismiss()
        }

        // Stays disabled until a rewarded video has been loaded
        view.btnGetDoubleKeys.isEnabled = false
        view.btnGetDoubleKeys.setOnClickListener {
            // Dismissing right after show() removes the dialog while the ad plays, so later
            // callbacks may find view null. The reward still reaches the host through the listener
            // field, which the ad callback object keeps reachable.
            rewardedVideoAd.show()
            this.dismiss()
        }

        view.btnClaim.setOnClickListener {
            dailyResponse?.let { dailyKeysResponse ->
                claimSuccessDoubleKeysListener.onDoubleKeysClaimed(dailyKeysResponse)
            }
            dismiss()
        }
    }

    private fun initRewardedAd() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        // Only onRewarded, onRewardedVideoAdClosed and onRewardedVideoAdLoaded change state; the
        // remaining callbacks just log.
        rewardedVideoAd.rewardedVideoAdListener = object : com.google.android.gms.ads.reward.AdMetadataListener(), RewardedVideoAdListener {
            override fun onRewarded(reward: RewardItem) {
                timber.log.Timber.d("onRewarded! currency: ${reward.type} amount: ${reward.amount}")

                dailyResponse?.let { dailyKeysResponse ->
                    claimSuccessDoubleKeysListener.onDailyKeysClaimed(dailyKeysResponse)
                }
            }

            override fun onRewardedVideoAdLeftApplication() {
                timber.log.Timber.d("onRewardedVideoAdLeftApplication")
            }

            override fun onRewardedVideoAdClosed() {
                // Callbacks can arrive after the view is destroyed, so both the root view and the
                // synthetic button lookup are read null-safely.
                view?.let { rootView ->
                    rootView.btnGetDoubleKeys?.let { watchAdsButton ->
                        watchAdsButton.isEnabled = false
                    }
                }
                // Loads the next ad while the dialog is still attached. The button stays disabled
                // until onRewardedVideoAdLoaded enables it again.
                if (isAdded) {
                    // requestRewardedAd calls getString, which needs an attached fragment; after a
                    // dismissal from btnGetDoubleKeys the dialog is usually detached by now, so no
                    // reload happens.
                    requestRewardedAd()
                }
                timber.log.Timber.d("onRewardedVideoAdClosed")
            }

            override fun onRewardedVideoAdFailedToLoad(i: Int) {
                timber.log.Timber.d("onRewardedVideoAdFailedToLoad $i")
            }

            override fun onRewardedVideoAdLoaded() {
                timber.log.Timber.d("onRewardedVideoAdLoaded")
                view?.let { rootView ->
                    rootView.btnGetDoubleKeys?.let { watchAdsButton ->
                        watchAdsButton.isEnabled = true
                    }
                }
            }

            override fun onRewardedVideoAdOpened() {
                timber.log.Timber.d("onRewardedVideoAdOpened")
            }

            override fun onRewardedVideoStarted() {
                timber.log.Timber.d("onRewardedVideoStarted")
            }

            override fun onRewardedVideoCompleted() {
                timber.log.Timber.d("onRewardedVideoCompleted")
            }
        }
        requestRewardedAd()
    }

    private fun requestRewardedAd() {
        // Each call builds a fresh request with no extra targeting and loads into the same
        // rewardedVideoAd field, using the ad unit id from string resources.
        val adRequest = AdRequest.Builder().build()
        rewardedVideoAd.loadAd(getString(R.string.admob_unit_rewarded_id_double_login), adRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and onViewCreated, so the listener is set before any
        // button or ad callback can use it.
        if (context is DoubleKeysListener) {
            claimSuccessDoubleKeysListener = context
        }
    }
}
