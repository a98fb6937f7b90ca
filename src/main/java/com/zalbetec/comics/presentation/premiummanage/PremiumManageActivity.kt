/*
 * Shows the details of one Premium passed in the launching intent: its end date, its extend method
 * and the store of its last purchase. Each value is filled into a localized format string.
 */
package com.zalbetec.comics.presentation.premiummanage

import android.os.Bundle
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.BaseActivity
import com.zalbetec.commons.attributes.DateFormatter
import kotlinx.android.synthetic.main.activity_premium_manage.*

class PremiumManageActivity : BaseActivity() {

    companion object {
        const val EXTRA_PREMIUM = "extra_premium"
    }

    private lateinit var premium: Premium

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium_manage)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        showPremiumDetails()
    }

    private fun showPremiumDetails() {
        // A missing extra falls back to a default-constructed Premium rather than leaving the
        // field unset.
        premium = intent.getParcelableExtra(EXTRA_PREMIUM) ?: Premium()

        // endedAt is multiplied by 1000 before it is passed as millis, so a value of 60 becomes
        // 60000.
        val activateUntil = DateFormatter.formatDate(millis = premium.endedAt * 1000, formatStyle = 5)
        txvActivateUntil.text = String.format(getString(R.string.label_active_until_value), activateUntil)
        txvExtendMethod.text =
            String.format(getString(R.string.label_extend_method_value), premium.extendMethodLabel)
        // Capitalize every word of the formatted text
        txvLastPurchaseOn.text =
            String.format(
                getString(R.string.label_last_purchase_on_value),
                premium.store
            ).split(' ').joinToString(" ") { it.capitalize() }
    }
}
