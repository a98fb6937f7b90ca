/*
 * Shows the screen reached once a referral code is accepted during sign-up, displays the user's
 * key count and sends the user back to MainActivity. Both buttons share one click handler, which
 * picks the destination by view id. The presenter is injected by Dagger and adds no behavior of
 * its own.
 */
package com.zalbetec.comics.presentation.referralregister

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.main.MainActivity
import com.zalbetec.comics.util.helper.Navigator.formatNumber
import com.zalbetec.comics.util.helper.Navigator.openMain
import com.zalbetec.commons.stateview.StateView
import dagger.android.AndroidInjection

class ReferralRegisterActivity : BaseMvpActivity<ReferralRegisterContract.ReferralRegisterPresenterContract>(), ReferralRegisterContract.ReferralRegisterView {

    private lateinit var stateView: StateView

    override fun showLoading(type: Int, show: Boolean) {

    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initViews() {
        findViewById<Button>(R.id.btnExclusiveComic).setOnClickListener {
            onViewClicked(it)
        }
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            onViewClicked(it)
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        stateView = StateView.attach(findViewById<ConstraintLayout>(R.id.cl))

        // The key count comes from the base class's tracker and is shown through formatNumber
        // rather than as a raw integer.
        findViewById<TextView>(R.id.txtKeysValue).text = formatNumber(tracker.keyCount)
    }

    override fun initExtras(extras: Bundle?) {

    }

    private fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.btnExclusiveComic -> {
                val intent = Intent(applicationContext, MainActivity::class.java)
                // MainActivity gets the "comicExclusive" extra set to "premium". Only this screen
                // is finished, so earlier activities stay on the back stack.
                intent.putExtra("comicExclusive", "premium")
                this.startActivity(intent)
                finish()
            }
            R.id.btnOk -> {
                // Finishes this activity and those below it with the same affinity first, so the
                // new MainActivity starts without the register screens behind it.
                this.finishAffinity()
                startActivity(Intent(applicationContext, MainActivity::class.java))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling finishes this screen, openMain still routes the user to
        // the main screen.
        openMain(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_referral_register
    }
}
