/*
 * Shows the invite-friends screen: the user's referral code with copy and share actions, a reward
 * line, and an optional referral banner. initSavedState builds the fixed views and then asks the
 * presenter to load invites. The presenter later calls onInvitesLoaded with the referral stats and
 * banner page together, which fills the invite summary and shows or hides the banner card. All
 * three click targets go through handleButtonClick, which picks a branch by the clicked view's id.
 * pendingLink decides whether leaving by back also opens the main screen.
 */
package com.zalbetec.comics.presentation.invitefriends

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.login.LoginActivity
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity
import com.zalbetec.comics.util.fcm.FirebaseMessagingService
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.helper.ComicUtils.shareReferral
import dagger.android.AndroidInjection

class InviteFriendsActivity : BaseMvpActivity<InviteFriendsContract.Presenter>(),
    InviteFriendsContract.View2 {

    private var pendingLink: String? = ""

    override fun getLayoutId(): Int {
        // Users who are not logged in are sent to LoginActivity and this activity finishes, but
        // the layout id is still returned in both cases.
        if (!tracker.isLoggedIn) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        return R.layout.activity_invite_friends
    }

    override fun initViews() = Unit

    override fun initExtras(extras: Bundle?) {
        // getString with a default does not return null, so pendingLink stays null only when the
        // activity was started without an extras bundle.
        pendingLink = extras?.getString("", "")
    }

    override fun initSavedState(savedState: Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val cvImg = findViewById<CardView>(ViewIds.cvImg)
        // The banner card stays hidden until onInvitesLoaded knows whether a banner exists.
        cvImg.visibility = View.GONE

        // The reward count is wrapped in bold tags and parsed with HtmlCompat, so only the number
        // and key label render bold.
        val html = "Get <b>" +
                Navigator.formatNumber(tracker.inviteRewardKeys) + " Inkly Keys</b> " +
                getString(R.string.label_invites_keys)

        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val txtKeys = findViewById<TextView>(ViewIds.txtKeys)
        txtKeys.text = spanned

        val txtReferralCode = findViewById<TextView>(ViewIds.txtReferralCode)
        val userInfo = tracker.user
        // With no stored user the code text is set to null and the view shows nothing.
        txtReferralCode.text = userInfo?.referralCode

        val clCopied = findViewById<ConstraintLayout>(ViewIds.clCopied)
        // Both click handlers pass an empty actionUrl, which handleButtonClick reads only in the
        // banner branch.
        clCopied.setOnClickListener {
            handleButtonClick(it, "")
        }

        val clShare = findViewById<ConstraintLayout>(ViewIds.clShare)
        clShare.setOnClickListener {
            handleButtonClick(it, "")
        }

        // Called last, once every view is bound, because the result callback writes into
        // txtLabelInvite and cvImg.
        presenter.loadInvites()
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun showLoading(loading: Int, isLoading: Boolean) = Unit

    override fun onBackPressed() {
        super.onBackPressed()
        // True whenever initExtras received a bundle, so back then also opens the main screen.
        if (pendingLink != null) {
            Navigator.openMain(this)
            pendingLink = ""
        }
    }

    /**
     * Chooses the action by the clicked view's id; actionUrl matters only for the banner card.
     */
    private fun handleButtonClick(v: View, actionUrl: String) {
        when (v.id) {
            R.id.clCopied -> {
                val text = "Referral Code"
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val txtReferralCode = findViewById<TextView>(ViewIds.txtReferralCode)
                // Copies whatever the referral code view currently shows, under the clipboard
                // label Referral Code.
                val clip = ClipData
                    .newPlainText(text, txtReferralCode.text.toString())
                clipboard.setPrimaryClip(clip)
                SnackbarHelper.showSnackbar(
                    this,
                    findViewById<CoordinatorLayout>(ViewIds.root),
                    getString(R.string.label_text_copied)
                )
            }
            R.id.clShare -> {
                val txtReferralCode = findViewById<TextView>(ViewIds.txtReferralCode)
                shareReferral(this, txtReferralCode.text.toString())
            }
            R.id.cvImg -> {
                // Only the referral banner opens the referral web page
                if (actionUrl == FirebaseMessagingService.REFERRAL_INFO) {

                    // Opens SingleFragmentActivity with the current toolbar title and a referral
                    // page address that carries the session token as the t query parameter.
                    intent = Intent(this, SingleFragmentActivity::class.java)
                    intent.putExtra("link_type", 0)
                    intent.putExtra("title", supportActionBar!!.title)
                    intent.putExtra(
                        "reference",
                        "https://invite-web.example?t=" + tracker.token
                    )

                    startActivity(intent)
                }
            }
        }
    }

    override fun onInvitesLoaded(result: InviteFriendsResult) {

        // With zero invites a fixed string is shown. Otherwise an HTML summary is built: count 3
        // and point 1500 give invited 3 friends and earned the formatted 1500 Keys, with both
        // figures in bold.
        if (result.inviteFriends.data.count == 0) {

            val labelInvites = getString(R.string.label_havent_invite)
            val txtLabelInvite = findViewById<TextView>(ViewIds.txtLabelInvite)
            txtLabelInvite.text = labelInvites

        } else {

            val labelInvites = "Thank you! You've invited <b> " +
                    result.inviteFriends.data.count.toString() +
                    " friends</b> and earned <b>" +
                    Navigator.formatNumber(result.inviteFriends.data.point) +
                    " Keys.</b>"

            val spanned = HtmlCompat.fromHtml(labelInvites, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val txtLabelInvite = findViewById<TextView>(ViewIds.txtLabelInvite)
            txtLabelInvite.text = spanned
        }

        val items = result.banners.items
        // A null or empty banner list hides the card; otherwise only the first banner's image is
        // shown.
        if (items.isNullOrEmpty()) {
            val cvImg = findViewById<CardView>(ViewIds.cvImg)
            cvImg.visibility = View.GONE
        } else {
            val cvImg = findViewById<CardView>(ViewIds.cvImg)
            cvImg.visibility = View.VISIBLE

            GlideApp.with(this).load(items[0].image).fitCenter()
                .into(findViewById<ImageView>(ViewIds.imgWeb))

            val cvImage = findViewById<CardView>(ViewIds.cvImg)
            // The listener is attached only once a banner exists. It passes REFERRAL_INFO, so the
            // banner branch of handleButtonClick opens the referral page.
            cvImage.setOnClickListener {
                handleButtonClick(
                    it, FirebaseMessagingService.REFERRAL_INFO
                )
            }
        }
    }
}
