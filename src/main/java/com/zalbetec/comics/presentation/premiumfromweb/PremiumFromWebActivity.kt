/*
 * Fetches the user's premium package and shows its name and price, with a state view covering
 * loading, errors and retry. initSavedState sets up the toolbar and state view before it calls
 * fetchPremium, so stateView exists by the time the presenter answers. The presenter replies
 * through showLoading, showError or showPremium. Tapping the state view's action repeats the same
 * fetch.
 */
package com.zalbetec.comics.presentation.premiumfromweb

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity
import com.zalbetec.commons.stateview.StateView
import com.zalbetec.commons.toRupiahFormat
import dagger.android.AndroidInjection

class PremiumFromWebActivity : BaseMvpActivity<PremiumFromWebContract.Presenter>(), PremiumFromWebContract.View2,
    StateView.ActionClickListener {

  private var premium: Premium? = null

  /**
   * Assigned in initSavedState before the first fetch; being lateinit, any use in showError or
   * showLoading before that assignment would throw.
   */
  private lateinit var stateView: StateView

  override fun initViews() {

  }

  override fun initExtras(bundle: Bundle?) {

  }

  override fun getLayoutId(): Int = R.layout.activity_comics_plus_from_web

  override fun injectDependencies() {
    AndroidInjection.inject(this)
  }

  override fun initSavedState(savedInstanceState: Bundle?) {
    val toolbar : Toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    stateView = StateView.attach(this)
    stateView.setActionClickListener(this)

    presenter.fetchPremium()

    findViewById<Button>(R.id.btnBack).setOnClickListener { finish() }
  }

  override fun showError(requestCode: Int, errorCode: Int, message: String) {
    // Error code 1006 hands over to the subscription screen instead of the error state
    if (errorCode == 1006) {
      startActivity(Intent(this, PremiumSubscriptionActivity::class.java))
      finish()
    }
    else {
      stateView.showError(errorCode)
    }
  }

  override fun showLoading(requestCode: Int, isLoading: Boolean) {
    // 101 is the request code the presenter passes with its premium fetch; loading changes for any
    // other request code leave the state view untouched.
    if (requestCode == 101) {
      stateView.showLoading(isLoading)
    }
  }

  override fun showPremium(premium: Premium) {
    this.premium = premium
    premium?.run {
      // Both labels use the label_space format string with one argument, and the price first goes
      // through toRupiahFormat(0).
      findViewById<TextView>(R.id.txvPackage).text = String.format(getString(R.string.label_space), name)
      // The safe call means a layout without txvPrice skips the price, whereas a missing
      // txvPackage above would throw.
      findViewById<TextView>(R.id.txvPrice)?.text =
          String.format(getString(R.string.label_space), price.toRupiahFormat(0))
    }
  }

  /**
   * Both codes are ignored, and every retry issues the same fetch again.
   */
  override fun onActionClick(requestCode: Int, errorCode: Int) {
    presenter.fetchPremium()
  }

}
