/*
 * Shows the signed-in user's profile: avatar, optional premium border and styling, name, and a
 * list of personal details built by ProfileAdapter. initSavedState draws whatever account the
 * tracker already holds. Any session change asks the presenter to reload, and the result comes
 * back through showUserAccount. Taps on settings, the avatar border and the premium button open
 * other screens. The adapter's logout row opens a confirmation dialog whose positive button asks
 * the presenter to log out, unless the tracker marks the user as an author. Loading and errors
 * appear as snackbars.
 */
package com.zalbetec.comics.presentation.myaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.accountsettings.AccountSettingsActivity
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import dagger.android.AndroidInjection

class MyAccountActivity : BaseMvpActivity<MyAccountContract.Presenter>(),
    ProfileAdapter.OnLogoutClickListener, MyAccountContract.View2, Session.ViewStateListener {

    override fun initExtras(bundle: Bundle?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_my_account

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initViews() {

    }

    override fun initSavedState(bundle: Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.Id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        tracker.userAccount?.run { showUserAccount(this) }
        findViewById<LinearLayout>(ViewIds.Id.linAccountSetting).setOnClickListener { v -> onViewClicked(v) }
        findViewById<View>(ViewIds.Id.btnGoPlus).setOnClickListener { v -> onViewClicked(v) }
        findViewById<ImageView>(ViewIds.Id.imgBorder).setOnClickListener { v -> onViewClicked(v) }
    }

    override fun showUserAccount(userAccount: UserAccount) {
        GlideApp.with(this)
                .load(userAccount.avatar)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .into(findViewById<ImageView>(ViewIds.Id.imgAvatar))
        // Premium users get their border image, a red gradient header and white name text; others
        // get a transparent border.
        if (tracker.isPremium) {
            GlideApp.with(this)
                    .load(userAccount.avatarBorder)
                    .fitCenter()
                    .into(findViewById<ImageView>(ViewIds.Id.imgBorder))
            findViewById<ConstraintLayout>(ViewIds.Id.layoutAccount).background = ResourcesCompat.getDrawable(resources, R.drawable.bg_color_gradient_red, null)
            findViewById<TextView>(ViewIds.Id.txtNameProfile).setTextColor(ContextCompat.getColor(application, R.color.white))
        } else
            findViewById<ImageView>(ViewIds.Id.imgBorder).setImageResource(R.color.transparent)

        findViewById<TextView>(ViewIds.Id.txtNameProfile).text = userAccount.displayName

        // The detail list is built from tracker.userAccount, not the argument; if the tracker
        // holds none, the RecyclerView gets a null adapter and shows no rows.
        var adapter: ProfileAdapter? = null
        tracker.userAccount?.let {
            adapter = ProfileAdapter(it, this)
        }
        findViewById<RecyclerView>(ViewIds.Id.rv).apply {
            layoutManager = LinearLayoutManager(this@MyAccountActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        // The activated state mirrors premium status, the same flag onViewClicked checks.
        findViewById<View>(ViewIds.Id.btnGoPlus).isActivated = tracker.isPremium
    }


    override fun navigateToLogin() {
        Navigator.openMain(this)
    }

    /**
     * Every session change triggers a profile fetch; loggedIn is not read.
     */
    override fun onSessionChanged(loggedIn: Boolean) {
        loadProfile()
    }

    override fun onAccountLoaded(userAccount: UserAccount?) {
        if (userAccount != null) {
            showUserAccount(userAccount)
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code 2 is the avatar editor started from onViewClicked
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(ViewIds.Id.root), R.string.message_edit_profile_success)

        }
    }

    override fun onLogoutClick() {
        // The dialog is themed from the action bar's context, so the !! throws if initSavedState
        // has not set the toolbar.
        val builder = AlertDialog.Builder(supportActionBar!!.themedContext, R.style.ZalbetecAlertDialog)
        builder.setMessage(R.string.message_dialog_logout)
        builder.setPositiveButton(R.string.action_logout) { dialogInterface, i ->
            if (tracker.isAuthor)
                SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(ViewIds.Id.root), getString(R.string.message_account_operation_restricted, tracker.username))

            else
                presenter?.logout()
            dialogInterface.dismiss()

        }
        builder.setNegativeButton(getString(R.string.action_cancel).toUpperCase(), DismissListener.instance)
        builder.create().show()
    }

    /**
     * Only type 1 is handled, the number MyAccountPresenter.logout passes to subscribe; 0 from
     * loadProfile is ignored. While loading, a logging-out snackbar shows and setFullscreen gets
     * false, then true when loading ends.
     */
    override fun showLoading(type: Int, isLoading: Boolean) {
        if (type == 1) {
            if (isLoading)
                SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(ViewIds.Id.root), R.string.message_logging_out)
            setFullscreen(!isLoading)
        }
    }

    /**
     * Every error becomes a snackbar with its message; type and code are unused.
     */
    override fun showError(type: Int, code: Int, message: String) {
        SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(ViewIds.Id.root), message)
    }


    private fun loadProfile() {
        presenter?.loadProfile()
    }

    /**
     * Code 2 lets onActivityResult show the avatar success snackbar; the settings result (code 0)
     * is not acted on.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.linAccountSetting -> startActivityForResult(Intent(this, AccountSettingsActivity::class.java), 0)
            R.id.imgBorder -> startActivityForResult(Intent(this, EditAvatarActivity::class.java), 2)

            // Premium users open the premium info screen; others go through tracker.requireLogin
            // with source menu. Each branch logs its own analytics event.
            R.id.btnGoPlus -> if (tracker.isPremium) {
                startActivity(Intent(this@MyAccountActivity, PremiumInformationActivity::class.java))
                AnalyticsLogger.logManagePlusEvent(this)
            } else {
                tracker.requireLogin(this, "menu")
                AnalyticsLogger.logOpenPlusEvent(this)

            }
        }
    }
}
