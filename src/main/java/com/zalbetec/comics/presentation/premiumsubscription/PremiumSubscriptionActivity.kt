/*
 * Shows the premium subscription offer and starts a purchase for it. On setup it either sends
 * logged-in premium users to the information screen or picks a product id and layout set from the
 * tracker's subscription type. It then fills prices straight from tracker defaults (web-purchase
 * build), or waits for the presenter to return SKU details through showSkuDetails. The plan
 * selectors update selectedPrice, planPeriod and the shared productId, which the buy dialogs and
 * showPurchaseSuccess read later. The resultCode field records how far the user got, so onDestroy
 * can log a failed upgrade with a reason.
 */
package com.zalbetec.comics.presentation.premiumsubscription

import com.zalbetec.comics.util.helper.Navigator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.android.billingclient.api.SkuDetails
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.callback.ItemClickListener
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.commons.stateview.StateView
import com.zalbetec.commons.toRupiahFormat

import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_premium_subscription.*
import timber.log.Timber

/**
 * Acts as the presenter's view and as the click target for StateView retry actions; layouts,
 * buttons and labels are reached through the synthetic view properties of
 * activity_premium_subscription.
 */
class PremiumSubscriptionActivity : BaseMvpActivity<PremiumSubscriptionContract.Presenter>(),
    PremiumSubscriptionContract.View2,
    ItemClickListener,
    Session.ViewStateListener,
    StateView.ActionClickListener {

    private lateinit var stateView: StateView
    /**
     * Read by both analytics calls; assigned only in initExtras, where a missing "directed_from"
     * key yields "undefined".
     */
    private lateinit var directedFrom: String

    /**
     * Tracks purchase progress for onDestroy: 0 nothing confirmed, 1 the user pressed continue in
     * a subscription dialog, 2 the purchase succeeded, 3 the session asked to finish.
     */
    private var resultCode = 0
    /**
     * Price shown in the confirmation dialogs; it is divided by 1,000,000 before formatting, so it
     * uses the same scale as the companion price fields.
     */
    private var selectedPrice: Long = 0

    /**
     * Copied from the tracker once in initSavedState; values 1, 2 and 3 each pick a product id and
     * layout set, and any other value keeps the defaults.
     */
    private var subscriptionType = 0
    /**
     * Stays 0 until a plan row is tapped; the two-plan dialogs treat any value other than 1 as the
     * six-month case.
     */
    private var planPeriod = 0 // 1 is 1 month, 2 is 6 months

    /**
     * Current tracker language, exposed as a property.
     */
    val reference: String
        get() = tracker.getLanguage()

    val activityContext: Context
        get() = this

    override fun getLayoutId(): Int
        = R.layout.activity_premium_subscription

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    /**
     * The assignment runs only when extras exist; the default argument also covers a bundle that
     * lacks the key.
     */
    override fun initExtras(extras: Bundle?) {
        if (extras != null) {
            directedFrom = extras.getString("directed_from", "undefined")
        }
    }

    /**
     * Stateless singleton shared by every dialog here whose button should only close the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun initViews() {

    }

    /**
     * Does the whole screen setup, since initViews is empty.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // A logged-in premium user never sees the offer: the information screen replaces this one
        // and the rest of setup is skipped, so stateView stays uninitialised on that path.
        if (tracker.isLoggedIn() && tracker.isPremium()) {
            startActivity(Intent(this, PremiumInformationActivity::class.java))
            finish()
        } else {
            // Attaches the loading and error view that showLoading and onActionClick rely on; it
            // must exist before presenter.loadSkuDetails below can report progress.
            stateView = StateView.attach(this)
            stateView.setActionClickListener(this)

            subscriptionType = tracker.getSubscriptionType()

            // Type 1 shows the single-button layout and the normal premium panel, while types 2
            // and 3 hide the single button. Type 3 leaves layoutSubs and layout2Subs as the layout
            // file declares them.
            if (subscriptionType == 1) {
                productId = "android.ciayocomics.plus.basic.monthly"

                frmContainerButton.visibility = View.VISIBLE
                layout2Subs.visibility = View.GONE

                layoutSubs.visibility = View.VISIBLE

                layoutPremiumNormal.visibility = View.VISIBLE
                layoutPremium.visibility = View.GONE
            }
            else if (subscriptionType == 2) {
                productId = "android.ciayocomics.plus.basic.monthly.new"

                frmContainerButton.visibility = View.GONE
                layout2Subs.visibility = View.VISIBLE

                layoutSubs.visibility = View.GONE
                layoutPremium.visibility = View.VISIBLE
                layoutPremiumNormal.visibility = View.GONE
            }
            else if (subscriptionType == 3) {
                productId = "android.ciayocomics.plus.basic.monthly.normal"

                frmContainerButton.visibility = View.GONE

                layoutPremium.visibility = View.GONE
                layoutPremiumNormal.visibility = View.VISIBLE
            }

            // Marks the one-month plan as selected by default in both layout sets, matching the
            // monthly product ids chosen above.
            findViewById<View>(R.id.viewSeparator1Month).setBackgroundResource(R.color.orange)
            findViewById<View>(R.id.viewSeparator6Month).setBackgroundResource(R.color.black)
            frmContainerBtn1Month.isActivated = true
            frmContainerBtn6Month.isActivated = false

            // Each scroll button scrolls its premium panel to that panel's own bottom coordinate.
            findViewById<ImageButton>(R.id.btnScrollDown).setOnClickListener {
                layoutPremium.scrollTo(0, layoutPremium.bottom)
            }

            findViewById<ImageButton>(R.id.btnScrollDownNormal).setOnClickListener {
                layoutPremiumNormal.scrollTo(0, layoutPremiumNormal.bottom)
            }

            // The plan rows in both layout sets route to the same two handlers, which branch on
            // subscriptionType.
            findViewById<ConstraintLayout>(R.id.frmContainerBtn1Month).setOnClickListener {
                applyMonthlyPlan()
            }

            findViewById<ConstraintLayout>(R.id.frmContainerBtn6Month).setOnClickListener {
                applySixMonthPlan()
            }


            frmContainerBtn1MonthNormal.isActivated = true
            frmContainerBtn6MonthNormal.isActivated = false

            findViewById<ConstraintLayout>(R.id.frmContainerBtn1MonthNormal).setOnClickListener {
                applyMonthlyPlan()
            }

            findViewById<ConstraintLayout>(R.id.frmContainerBtn6MonthNormal).setOnClickListener {
                applySixMonthPlan()
            }

            // Xiaomi flavor: purchase through the website instead of loading billing SKUs
            if ("prod".contains(getString(R.string.label_flavor_xiaomi))) {
                // The free-premium messages are hidden on this path, although bindPriceLabels
                // below still fills them.
                txvMessagePlus.visibility = View.GONE
                txvMessagePlus2Subs.visibility = View.GONE
                txvMessagePlus2SubsNormal.visibility = View.GONE

                // Tracker default prices are formatted as rupiah with no decimals.
                val defaultPrice = tracker.getBasicPremiumPriceIdr()
                val defaultPriceLabel = getString(R.string.label_premium_price, defaultPrice.toRupiahFormat(0))

                // A default above zero is shown struck through; zero or less shows the plain label
                // instead. Setting the text with BufferType.SPANNABLE makes getText return a
                // Spannable, which the cast on the next line depends on.
                if (defaultPrice > 0) {
                    txvAmountCrossed?.setText(defaultPriceLabel, TextView.BufferType.SPANNABLE)
                    (txvAmountCrossed?.text as Spannable).setSpan(StrikethroughSpan(), 0, defaultPriceLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    txvAmountCrossed1Month?.setText(defaultPriceLabel, TextView.BufferType.SPANNABLE)
                    (txvAmountCrossed1Month?.text as Spannable).setSpan(StrikethroughSpan(), 0, defaultPriceLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else {
                    txvAmountCrossed?.setText(R.string.label_for_just)
                    txvAmountCrossed1Month?.setText(R.string.label_for_just)
                }


                // The six-month label follows the same rule with the six-month default price.
                val defaultPrice6Month = tracker.getSmstrPremiumPriceIdr()
                val defaultPriceLabel6Month = getString(R.string.label_premium_price, defaultPrice6Month.toRupiahFormat(0))
                if (defaultPrice6Month > 0) {
                    txvAmountCrossed6Month?.setText(defaultPriceLabel6Month, TextView.BufferType.SPANNABLE)
                    (txvAmountCrossed6Month?.text as Spannable).setSpan(StrikethroughSpan(), 0, defaultPriceLabel6Month.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else {
                    txvAmountCrossed6Month?.setText(R.string.label_for_just)
                }

                // All three buy buttons open the web payment page in a browser when the user is
                // logged in, sending the access token as a bearer Authorization header through
                // Browser.EXTRA_HEADERS; a logged-out user is sent to login instead.
                btnGoPlus?.setOnClickListener {
                    if (tracker.isLoggedIn()) {
                        var urlRedeem = "https://account.comics.example/auth/check?back=https://www.comics.example/payment"
                        // Matching is case-insensitive because both sides are lowercased; a model
                        // string containing the target model name gets the product-specific
                        // payment page.
                        val model = Build.MODEL.toLowerCase()

                        if (model.contains("Mi Note 10".toLowerCase())) {
                            urlRedeem = "https://account.comics.example/auth/check?back=https://www.comics.example/payment/product/com.comics.xiaomi"
                        }

                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlRedeem))

                        val bundle = Bundle()
                        bundle.putString("Authorization", "Bearer " + tracker.getAccessToken())
                        i.putExtra(Browser.EXTRA_HEADERS, bundle)
                        startActivity(i)
                    } else {
                        requestSignIn()
                    }
                }

                // Same behaviour as btnGoPlus, for the two-plan layout.
                btnGoPlus2Subs?.setOnClickListener {
                    if (tracker.isLoggedIn()) {
                        var urlRedeem = "https://account.comics.example/auth/check?back=https://www.comics.example/payment"
                        val model = Build.MODEL.toLowerCase()

                        if (model.contains("Mi Note 10".toLowerCase())) {
                            urlRedeem = "https://account.comics.example/auth/check?back=https://www.comics.example/payment/product/com.comics.xiaomi"
                        }

                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlRedeem))

                        val bundle = Bundle()
                        bundle.putString("Authorization", "Bearer " + tracker.getAccessToken())
                        i.putExtra(Browser.EXTRA_HEADERS, bundle)
                        startActivity(i)
                    } else {
                        requestSignIn()
                    }
                }

                // Same behaviour again, for the normal two-plan layout.
                btnGoPlus2SubsNormal?.setOnClickListener {
                    if (tracker.isLoggedIn()) {
                        var urlRedeem = "https://account.comics.example/auth/check?back=https://www.comics.example/payment"
                        val model = Build.MODEL.toLowerCase()

                        if (model.contains("Mi Note 10".toLowerCase())) {
                            urlRedeem = "https://account.comics.example/auth/check?back=https://www.comics.example/payment/product/com.comics.xiaomi"
                        }

                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlRedeem))

                        val bundle = Bundle()
                        bundle.putString("Authorization", "Bearer " + tracker.getAccessToken())
                        i.putExtra(Browser.EXTRA_HEADERS, bundle)
                        startActivity(i)
                    } else {
                        requestSignIn()
                    }
                }

                // Fills the remaining labels and the terms and privacy links; billing SKUs are not
                // loaded on this path.
                bindPriceLabels()
            }
            else {
                // Other builds bind their buy buttons only later, in showSkuDetails, once the SKU
                // details arrive.
                presenter.loadSkuDetails()
            }
        }
    }

    override fun onAccountLoaded(userAccount: UserAccount?) {

    }

    /**
     * Asks for confirmation before leaving. Only the negative button performs the real back
     * navigation, using the qualified super call because the code runs inside a lambda.
     */
    override fun onBackPressed() {
        val cancelPlusDialog = AlertDialog.Builder(this, R.style.ZalbetecAlertDialog)
                .setTitle(R.string.label_go_plus_cancel)
                .setMessage(R.string.message_go_plus_cancel)
                .setPositiveButton(R.string.action_want_it, DismissClickListener)
                .setNegativeButton(R.string.action_miss_out) { _, _ ->
                    super@PremiumSubscriptionActivity.onBackPressed()
                }
                .create()
        cancelPlusDialog.show()
    }

    /**
     * Only loading id 101 drives the state view; other ids are ignored.
     */
    override fun showLoading(id: Int, show: Boolean) {
        if (id == 101) {
            stateView.showLoading(show)
        }
    }

    /**
     * Ignores id and action and shows the message in a snackbar when the root view is available.
     */
    override fun showError(id: Int, action: Int, message: String) {
        root?.let { SnackbarHelper.showSnackbar(this, it, message) }
    }

    /**
     * Receives the loaded SKU. It sets the starting selectedPrice by subscription type, draws the
     * struck default prices and binds the buy buttons, so each confirmed dialog purchases
     * premiumPackage.
     */
    override fun showSkuDetails(premiumPackage: SkuDetails) {
        // A type outside 1 to 3 leaves selectedPrice at its previous value, which is 0 on the
        // first load.
        when (subscriptionType) {
            1 -> selectedPrice = plusPrice
            2 -> selectedPrice = plusMonthPrice
            3 -> selectedPrice = normalMonthPrice
        }

        val defaultPrice = tracker.getBasicPremiumPriceIdr()
        // Currency follows the SKU: an IDR SKU shows the tracker's rupiah default, and any other
        // currency shows the tracker's USD default in the currency_usd format. The above-zero
        // check still uses the rupiah value in both cases.
        val defaultPriceLabel = getString(R.string.label_premium_price, if ("IDR" == premiumPackage.priceCurrencyCode) defaultPrice.toRupiahFormat(0) else getString(R.string.currency_usd, tracker.getBasicPremiumPriceUsd()))

        if (defaultPrice > 0) {
            txvAmountCrossed?.setText(defaultPriceLabel, TextView.BufferType.SPANNABLE)
            (txvAmountCrossed?.text as Spannable).setSpan(StrikethroughSpan(), 0, defaultPriceLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            txvAmountCrossed1Month?.setText(defaultPriceLabel, TextView.BufferType.SPANNABLE)
            (txvAmountCrossed1Month?.text as Spannable).setSpan(StrikethroughSpan(), 0, defaultPriceLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        else {
            txvAmountCrossed?.setText(R.string.label_for_just)
            txvAmountCrossed1Month?.setText(R.string.label_for_just)
        }


        val defaultPrice6Month = tracker.getSmstrPremiumPriceIdr()
        // The six-month label uses its own string resource but the same currency and above-zero
        // rules.
        val defaultPriceLabel6Month = getString(R.string.label_premium_price_6_month, if ("IDR" == premiumPackage.priceCurrencyCode) defaultPrice6Month.toRupiahFormat(0) else getString(R.string.currency_usd, tracker.getSmstrPremiumPriceUsd()))
        if (defaultPrice6Month > 0) {
            txvAmountCrossed6Month?.setText(defaultPriceLabel6Month, TextView.BufferType.SPANNABLE)
            (txvAmountCrossed6Month?.text as Spannable).setSpan(StrikethroughSpan(), 0, defaultPriceLabel6Month.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        else {
            txvAmountCrossed6Month?.setText(R.string.label_for_just)
        }

        // The dialog shows selectedPrice divided by 1,000,000 with Long division, e.g.
        // 49,000,000,000 becomes 49,000 before rupiah formatting. Continue sets resultCode to 1,
        // so a later exit is logged as a payment failure unless the purchase succeeds.
        btnGoPlus?.setOnClickListener {
            val builder = AlertDialog.Builder(this, R.style.ZalbetecAlertDialog)

            builder.setTitle(R.string.title_subscription_detail)
                    .setMessage(getString(R.string.message_subscription_detail, (selectedPrice/1000000).toRupiahFormat(0)))

            builder.setPositiveButton(R.string.action_continue) { _, _ ->
                resultCode = 1
                requestPurchase(premiumPackage)
            }.setNegativeButton(R.string.action_cancel, DismissClickListener).create().show()
        }

        btnGoPlus2Subs?.setOnClickListener {
            val builder = AlertDialog.Builder(this, R.style.ZalbetecAlertDialog)

            builder.setTitle(R.string.title_subscription_detail)

            // planPeriod 1 shows the monthly message; 2 and the initial 0 both show the six-month
            // message.
            if (planPeriod == 1) {
                builder.setMessage(getString(R.string.message_subscription_detail, (selectedPrice/1000000).toRupiahFormat(0)))
            }
            else {
                builder.setMessage(getString(R.string.message_subscription_detail_6month, (selectedPrice/1000000).toRupiahFormat(0)))
            }

            builder.setPositiveButton(R.string.action_continue) { _, _ ->
                resultCode = 1
                requestPurchase(premiumPackage)
            }.setNegativeButton(R.string.action_cancel, DismissClickListener).create().show()
        }

        // Same dialog for the normal two-plan layout.
        btnGoPlus2SubsNormal?.setOnClickListener {
            val builder = AlertDialog.Builder(this, R.style.ZalbetecAlertDialog)

            builder.setTitle(R.string.title_subscription_detail)

            if (planPeriod == 1) {
                builder.setMessage(getString(R.string.message_subscription_detail, (selectedPrice/1000000).toRupiahFormat(0)))
            }
            else {
                builder.setMessage(getString(R.string.message_subscription_detail_6month, (selectedPrice/1000000).toRupiahFormat(0)))
            }

            builder.setPositiveButton(R.string.action_continue) { _, _ ->
                resultCode = 1
                requestPurchase(premiumPackage)
            }.setNegativeButton(R.string.action_cancel, DismissClickListener).create().show()
        }

        // Runs after the buy buttons are bound, so the price labels show the companion prices held
        // at this moment.
        bindPriceLabels()
    }

    /**
     * Shared by both setup paths. The highlight uses fixed character offsets 12 to 25, so
     * message_free_premium must be at least 25 characters long in every locale, or setSpan throws.
     */
    private fun bindPriceLabels() {
        txvMessagePlus?.setText(getString(R.string.message_free_premium), TextView.BufferType.SPANNABLE)
        (txvMessagePlus?.text as Spannable).setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PremiumSubscriptionActivity, R.color.orange)), 12, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txvMessagePlus2Subs?.setText(getString(R.string.message_free_premium), TextView.BufferType.SPANNABLE)
        (txvMessagePlus2Subs?.text as Spannable).setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PremiumSubscriptionActivity, R.color.orange)), 12, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        txvMessagePlus2SubsNormal?.setText(getString(R.string.message_free_premium), TextView.BufferType.SPANNABLE)
        (txvMessagePlus2SubsNormal?.text as Spannable).setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PremiumSubscriptionActivity, R.color.orange)), 12, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Each price label divides its companion value by 1,000,000 before formatting. These
        // labels are rebuilt only when this method runs, not when a plan is selected.
        txvSubtitle?.setText(R.string.label_premium_purchase)
        txvAmountReal?.text = getString(R.string.label_premium_price, (plusPrice/1000000).toRupiahFormat(0))
        txvAmountReal1Month?.text = getString(R.string.label_premium_price, (plusMonthPrice/1000000).toRupiahFormat(0))
        txvAmountReal6Month?.text = getString(R.string.label_premium_price_6_month, (plus6MonthPrice/1000000).toRupiahFormat(0))


        txvAmountReal1MonthNormal?.text = getString(R.string.label_premium_price, (normalMonthPrice/1000000).toRupiahFormat(0))
        txvAmountReal6MonthNormal?.text = getString(R.string.label_premium_price_6_month_normal, (normalSixMonthPrice/1000000).toRupiahFormat(0))
        // The per-month figure divides again by 6 with Long division, e.g. 359,000,000,000 gives
        // 359,000 and then 59,833, dropping the remainder.
        txvAmountRealPerMonthNormal?.text = getString(R.string.label_premium_price_per_month_normal, (normalSixMonthPrice/1000000/6).toRupiahFormat(0))

        // Each terms and privacy link opens SingleFragmentActivity with link_type 0, a title, and
        // the resource URL formatted with the tracker language.
        txvTerm.setOnClickListener {
            startActivity(Intent(this, SingleFragmentActivity::class.java).apply {
                putExtra("link_type", 0)
                putExtra("title", getString(R.string.title_activity_tnc))
                putExtra("reference", String.format(getString(R.string.url_tnc), tracker.getLanguage()))
            })
        }

        txvTerm2Subs.setOnClickListener {
            startActivity(Intent(this, SingleFragmentActivity::class.java).apply {
                putExtra("link_type", 0)
                putExtra("title", getString(R.string.title_activity_tnc))
                putExtra("reference", String.format(getString(R.string.url_tnc), tracker.getLanguage()))
            })
        }
        txvTerm2SubsNormal.setOnClickListener {
            startActivity(Intent(this, SingleFragmentActivity::class.java).apply {
                putExtra("link_type", 0)
                putExtra("title", getString(R.string.title_activity_tnc))
                putExtra("reference", String.format(getString(R.string.url_tnc), tracker.getLanguage()))
            })
        }

        txvPrivacy.setOnClickListener {
            startActivity(Intent(this, SingleFragmentActivity::class.java).apply {
                putExtra("link_type", 0)
                putExtra("title", getString(R.string.title_activity_privacy_policy))
                putExtra("reference", String.format(getString(R.string.url_privacy_policy), tracker.getLanguage()))
            })
        }

        txvPrivacy2Subs.setOnClickListener {
            startActivity(Intent(this, SingleFragmentActivity::class.java).apply {
                putExtra("link_type", 0)
                putExtra("title", getString(R.string.title_activity_privacy_policy))
                putExtra("reference", String.format(getString(R.string.url_privacy_policy), tracker.getLanguage()))
            })
        }
        txvPrivacy2SubsNormal.setOnClickListener {
            startActivity(Intent(this, SingleFragmentActivity::class.java).apply {
                putExtra("link_type", 0)
                putExtra("title", getString(R.string.title_activity_privacy_policy))
                putExtra("reference", String.format(getString(R.string.url_privacy_policy), tracker.getLanguage()))
            })
        }
    }

    /**
     * Logs success and sets resultCode to 2 before any dialog is shown, so onDestroy skips the
     * failure event even when no validation dialog appears.
     */
    override fun showPurchaseSuccess(purchaseToken: String) {
        AnalyticsLogger.logPremiumUpgradeSuccessEvent(this, directedFrom)
        resultCode = 2
        // The validation dialog is shown only while the activity is resumed; otherwise the token
        // is not passed on from here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Reads the subscription type from the tracker again rather than using the stored
            // field. Types 2 and 3 validate the product id last set by setup or by the plan
            // selectors; a product id that matches neither branch shows no dialog.
            val currentSubscriptionType = tracker.getSubscriptionType()

            if (currentSubscriptionType == 1) {
                val validationDialog = ValidatePurchaseDialogFragment.newInstance(0, "android.ciayocomics.plus.basic.monthly", purchaseToken, "", false)
                validationDialog.show(supportFragmentManager, "purchase_validation")

            }
            else if (currentSubscriptionType == 2) {

                if (productId == "android.ciayocomics.plus.basic.monthly.new") {//1 month
                    val validationDialog = ValidatePurchaseDialogFragment.newInstance(0, "android.ciayocomics.plus.basic.monthly.new", purchaseToken, "", false)
                    validationDialog.show(supportFragmentManager, "purchase_validation")
                }
                else if (productId == "android.ciayocomics.plus.basic.6month") { //6 months
                    val validationDialog = ValidatePurchaseDialogFragment.newInstance(0, "android.ciayocomics.plus.basic.6month", purchaseToken, "", false)
                    validationDialog.show(supportFragmentManager, "purchase_validation")
                }

            }
            else if (currentSubscriptionType == 3) {
                if (productId == "android.ciayocomics.plus.basic.monthly.normal") {//1 month
                    val validationDialog = ValidatePurchaseDialogFragment.newInstance(0, "android.ciayocomics.plus.basic.monthly.normal", purchaseToken, "", false)
                    validationDialog.show(supportFragmentManager, "purchase_validation")
                }
                else if (productId == "android.ciayocomics.plus.basic.6month.normal") {//6 months
                    val validationDialog = ValidatePurchaseDialogFragment.newInstance(0, "android.ciayocomics.plus.basic.6month.normal", purchaseToken, "", false)
                    validationDialog.show(supportFragmentManager, "purchase_validation")
                }
            }

        }
    }

    /**
     * Opens the login screen through the Navigator.
     */
    private fun requestSignIn() {
        Navigator.openLogin(this)
    }

    /**
     * Starts billing only for logged-in users; others are sent to login and no purchase is
     * launched.
     */
    private fun requestPurchase(skuDetails: SkuDetails) {
        if (tracker.isLoggedIn()) {
            presenter.launchBillingFlow(this, skuDetails)
        } else {
            requestSignIn()
        }
    }

    /**
     * Any exit without a successful purchase is logged as a failed upgrade. The reason is
     * "payment" when resultCode is 1, and "popup" for 0 and also for 3, the value set by
     * finishWithSuccess.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: $directedFrom")
        if (resultCode != 2) {
            AnalyticsLogger.logPremiumUpgradeFailedEvent(this, directedFrom,
                    if (resultCode == 1) "payment" else "popup")
        }
    }

    /**
     * The retry action from the state view reloads SKU details, whatever the id and action.
     */
    override fun onActionClick(id: Int, action: Int) {
        presenter.loadSkuDetails()
    }

    /**
     * Request 4 returning RESULT_OK or code 2 replaces this screen with PremiumFromWebActivity.
     * Here resultCode is the parameter, which shadows the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4 && (resultCode == Activity.RESULT_OK || resultCode == 2)) {
            startActivity(Intent(this, PremiumFromWebActivity::class.java))
            finish()
        }

    }

    /**
     * Only a successful session change closes the screen.
     */
    override fun onSessionChanged(finishWithSuccess: Boolean) {
        if (finishWithSuccess) {
            finishWithSuccess()
        }
    }

    /**
     * Sets resultCode to 3 before finishing, so onDestroy sees it.
     */
    private fun finishWithSuccess() {
        resultCode = 3
        finish()
    }

    /**
     * Selects the monthly plan. Type 3 updates the normal layout's price, product id and row
     * states; every other type uses the plus monthly values and also recolours the separators. The
     * new selectedPrice only affects dialogs opened afterwards.
     */
    private fun applyMonthlyPlan() {
        planPeriod = 1

        if (subscriptionType == 3) {
            selectedPrice = normalMonthPrice
            productId = "android.ciayocomics.plus.basic.monthly.normal"
            frmContainerBtn1MonthNormal.isActivated = true
            frmContainerBtn6MonthNormal.isActivated = false
        }
        else {
            selectedPrice = plusMonthPrice
            productId = "android.ciayocomics.plus.basic.monthly.new"
            findViewById<View>(R.id.viewSeparator1Month).setBackgroundResource(R.color.orange)
            findViewById<View>(R.id.viewSeparator6Month).setBackgroundResource(R.color.black)
            frmContainerBtn1Month.isActivated = true
            frmContainerBtn6Month.isActivated = false

        }
    }

    /**
     * Mirror of applyMonthlyPlan for the six-month plan, with the separator colours swapped.
     */
    private fun applySixMonthPlan() {
        planPeriod = 2

        if (subscriptionType == 3) {
            selectedPrice = normalSixMonthPrice
            productId = "android.ciayocomics.plus.basic.6month.normal"
            frmContainerBtn1MonthNormal.isActivated = false
            frmContainerBtn6MonthNormal.isActivated = true
        }
        else {
            selectedPrice = plus6MonthPrice
            productId = "android.ciayocomics.plus.basic.6month"
            findViewById<View>(R.id.viewSeparator1Month).setBackgroundResource(R.color.black)
            findViewById<View>(R.id.viewSeparator6Month).setBackgroundResource(R.color.orange)
            frmContainerBtn1Month.isActivated = false
            frmContainerBtn6Month.isActivated = true
        }
    }

    /**
     * Companion state is shared by all instances and outlives any one activity. This class only
     * reads the price fields and writes productId, which showPurchaseSuccess later uses to choose
     * the product to validate.
     */
    companion object {
        var productId = ""
        var plusPrice = 0L
        var plusMonthPrice = 0L
        var plus6MonthPrice = 0L

        var normalMonthPrice = 0L
        var normalSixMonthPrice = 0L

    }
}
