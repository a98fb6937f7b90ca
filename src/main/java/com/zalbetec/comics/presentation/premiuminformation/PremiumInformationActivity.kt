/*
 * Shows when the user's premium ends and offers a button to manage it; the same button becomes a
 * refresh control when loading fails. initSavedState sets the toolbar and list adapter, then loads
 * data. While loading, showLoading disables the button. showError turns the button into a refresh
 * that reloads, and showPremium restores the manage label, fills the end date and attaches
 * ManageClickListener. That listener opens the Google Play subscription page for Android-store
 * purchases and opens PremiumManageActivity for any other store.
 */
package com.zalbetec.comics.presentation.premiuminformation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.BuildConfig
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.premiummanage.PremiumManageActivity
import com.zalbetec.comics.util.callback.ItemClickListener
import com.zalbetec.commons.attributes.DateFormatter
import com.zalbetec.commons.stateview.StateView
import dagger.android.AndroidInjection

class PremiumInformationActivity : BaseMvpActivity<PremiumInformationContract.Presenter>(),
    PremiumInformationContract.View2, ItemClickListener, StateView.ActionClickListener {

  /**
   * Updated on each successful load; the click listener keeps the Premium it was given rather than
   * reading this field.
   */
  private var premium: Premium? = null

  override fun initViews() {

  }

  override fun initExtras(bundle: Bundle?) {

  }

  override fun getLayoutId(): Int = R.layout.activity_premium_information

  override fun injectDependencies() {
    AndroidInjection.inject(this)
  }

  override fun initSavedState(savedInstanceState: Bundle?) {
    val toolbar : Toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    // The adapter receives this activity as its ItemClickListener.
    findViewById<RecyclerView>(R.id.rv)?.adapter = PremiumInformationAdapter(this)
    reloadData()
  }

  private fun reloadData() {
    presenter.loadPremium()
  }

  override fun showError(requestCode: Int, errorCode: Int, message: String) {
    // Reusing the manage button as a refresh lets the user retry; the next showPremium resets both
    // its label and its listener.
    findViewById<Button>(R.id.btnManage).setText(R.string.label_refresh)
    findViewById<Button>(R.id.btnManage).setOnClickListener { reloadData() }
  }

  override fun showLoading(requestCode: Int, isLoading: Boolean) {
    if (isLoading) {
      // While loading, the date shows a dash and the button is disabled with a wait message. When
      // loading ends, only the enabled state is restored; the label comes from showPremium or
      // showError.
      findViewById<TextView>(R.id.txvDate)?.text = "-"
      findViewById<Button>(R.id.btnManage)?.isEnabled = false
      findViewById<Button>(R.id.btnManage)?.setText(R.string.message_please_wait)
    }
    else {
      findViewById<Button>(R.id.btnManage)?.isEnabled = true
    }
  }

  override fun onActionClick(requestCode: Int, errorCode: Int) {
    reloadData()
  }

  override fun showPremium(premium: Premium) {
    findViewById<Button>(R.id.btnManage)?.setText(R.string.label_manage)
    this.premium = premium
    premium?.let { prem ->
      findViewById<TextView>(R.id.txvDate)?.let {
        // endedAt is multiplied by 1000 before formatting, so a value of 1,700,000,000 reaches
        // DateFormatter as 1,700,000,000,000.
        it.text = DateFormatter.format(prem.endedAt * 1000, 5)
      }

      findViewById<Button>(R.id.btnManage)?.let {
        it.setOnClickListener(ManageClickListener(prem, this))
      }
    }

    // When the build flavor contains the label_flavor_xiaomi string, the renewal caption changes
    // and the manage button is hidden, leaving no manage action in that flavor.
    if (BuildConfig.FLAVOR.contains(getString(R.string.label_flavor_xiaomi))) {
      findViewById<TextView>(R.id.txvRenewal)?.text = getString(R.string.label_subscribe_until)
      findViewById<Button>(R.id.btnManage)?.visibility = View.GONE
    }
  }

  fun getSku(): String = tracker.sku

  fun getContext(): Context = this

  fun openSubscriptionSettings(sku : String?) {
    val url =
        if (sku != null)
          // With a sku, the Play page opens filtered to that subscription and this app's package;
          // without one, it opens the general subscriptions list.
          String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName)
        else
          "https://play.google.com/store/account/subscriptions"
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
  }

  private class ManageClickListener(
    private val premium: Premium,
    private val activity: PremiumInformationActivity
  ) : View.OnClickListener {
    override fun onClick(view: View?) {
      // The store value must equal "android" exactly; any other value opens PremiumManageActivity
      // with the Premium passed under "extra_premium".
      if (premium.store == "android") {
        // For plan type 2, the page opens only when the premium's sku matches one of the three
        // listed values, and that sku is passed through as is. Plan type 1 always uses the monthly
        // sku, whatever the premium's own sku. Any other plan type, or an unmatched sku, makes the
        // click do nothing.
        when (activity.tracker.planType) {
          2 -> {
            when (premium.sku) {
              "android.ciayocomics.plus.basic.monthly"
              -> activity.openSubscriptionSettings("android.ciayocomics.plus.basic.monthly")
              "android.ciayocomics.plus.basic.monthly.new"
              -> activity.openSubscriptionSettings("android.ciayocomics.plus.basic.monthly.new")
              "android.ciayocomics.plus.basic.6month"
              -> activity.openSubscriptionSettings("android.ciayocomics.plus.basic.6month")
            }
          }
          1 -> activity.openSubscriptionSettings("android.ciayocomics.plus.basic.monthly")
          else -> {}
        }
      }
      else {
        activity.startActivity(Intent(activity, PremiumManageActivity::class.java).apply {
          putExtra("extra_premium", premium)
        })
      }
    }
  }
}
