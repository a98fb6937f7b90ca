/*
 * Hosts the sign-in screen. A Facebook or Google choice becomes a UserAccount that the injected
 * presenter posts to the server, while the email choice opens a fragment. Clicks go through
 * onViewClicked. Google and Facebook either reuse a cached account or token, or start their SDK
 * flow, whose result returns through onActivityResult and ends in loginWithGoogle or
 * loginWithFacebook. The presenter answers through showLoading, showError and onLoginSuccess,
 * which either adds the referral fragment or finishes with RESULT_OK. initViews has to run before
 * initSavedState, because the latter uses the toolbar that initViews looks up.
 */
package com.zalbetec.comics.presentation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity
import com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment
import com.zalbetec.comics.presentation.referral.ReferralFragment
import com.zalbetec.comics.presentation.register.RegisterActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.auth.SignInHelper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dagger.android.AndroidInjection
import timber.log.Timber
import org.json.JSONException

/**
 * Login Screen
 *
 *
 * Allow login via google, facebook, and email
 */
class LoginActivity : BaseKeyboardMvpActivity<LoginContract.Presenter>(), LoginContract.View{
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * User-facing texts, read from resources in initViews; they are null until then, so callers
     * guard them with ?.let.
     */
    private var loggingInMessage: String? = null
    private var facebookCanceledMessage: String? = null
    private var googleFailedMessage: String? = null
    private var facebookFailedMessage: String? = null
    private var forgotPasswordSuccessMessage: String? = null

    private var toolbar: Toolbar? = null

    /**
     * Created in initSavedState; onActivityResult forwards every request code other than 0 and 1
     * here, which is how Facebook login results reach the callback registered below.
     */
    private var callbackManager: CallbackManager? = null //Facebook SDK callback

    private val googleSignInHelper = SignInHelper

    /**
     * Loads the message strings and the toolbar, and routes the four tappable views to
     * onViewClicked.
     */
    override fun initViews() {
        loggingInMessage = getString(R.string.message_logging_in)
        facebookCanceledMessage = getString(R.string.message_facebook_login_canceled)
        googleFailedMessage = getString(R.string.message_google_login_failed)
        facebookFailedMessage = getString(R.string.message_facebook_login_failed)
        forgotPasswordSuccessMessage = getString(R.string.message_forgot_password_success)

        toolbar = findViewById(R.id.toolbar)

        findViewById<LinearLayout>(R.id.linBtnFacebook).setOnClickListener(this::onViewClicked)
        findViewById<LinearLayout>(R.id.linBtnGoogle).setOnClickListener(this::onViewClicked)
        findViewById<LinearLayout>(R.id.linBtnLoginWithEmail).setOnClickListener(this::onViewClicked)
        findViewById<TextView>(R.id.txvDirectRegister).setOnClickListener(this::onViewClicked)
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initExtras(bundle: Bundle?) {
        // Do nothing
    }

    override fun initSavedState(bundle: Bundle?) {
        // Relies on initViews having assigned toolbar; with a null toolbar supportActionBar stays
        // null and the !! below throws.
        setSupportActionBar(toolbar)
        //noinspection ConstantConditions
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        callbackManager = CallbackManager.Factory.create()

        // Success hands the token to loginWithFacebook; cancel and error only show a snackbar, and
        // the error case also logs to analytics.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                loginWithFacebook(loginResult.accessToken)
            }

            override fun onCancel() {
                facebookCanceledMessage?.let { showError(0, -1, it) }
            }

            override fun onError(error: FacebookException) {
                // A FacebookException without a message shows no snackbar but is still logged.
                error.message?.let { showError(0, -1, it) }
                AnalyticsLogger.logError("Facebook Login: ", error)
            }
        })
    }


    override fun onLoginSuccess(loginType: String, displayName: String?) {
        // A login that created the account offers the referral code first; its redeem or Skip
        // ends the login.
        if (tracker.userAccount?.recentlyCreated == true) {
            val referralFragment = ReferralFragment()
            referralFragment.arguments = Bundle().apply { putString("name", displayName) }
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, referralFragment).commit()
            return
        }
        // An account that was not just created returns RESULT_OK to whatever started this screen
        // and closes it.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError(type: Int, code: Int, message: String) {
        // type and code are ignored; every error is shown as a plain snackbar on the root layout.
        SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(R.id.root), message)
    }

    override fun showLoading(type: Int, show: Boolean) {
        if (show)
            SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(R.id.root), loggingInMessage)

        // Showing posts the logging-in snackbar. In both cases the keyboard is hidden, and
        // setFullscreen and the buttons get !show, so the buttons are disabled while a request
        // runs.
        hideKeyboardFromActivity(this@LoginActivity)

        setFullscreen(!show)
        setButtonsEnabled(!show)
    }

    fun goBack() {
        hideKeyboardFromActivity(this)
    }

    fun hideInput(edt: EditText) {
        hideKeyboard(edt)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 0: Google sign-in, 1: forgot password, anything else goes to the Facebook SDK
        if (requestCode == 0) {
            // A null result intent is dropped without any message.
            if (intent != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                if (task.isSuccessful) {
                    loginWithGoogle(task.result)
                } else {
                    AnalyticsLogger.logError("Google Login: ", task.exception)
                    Timber.e(task.exception)
                    googleFailedMessage?.let { showError(0, -1, it) }
                }
            }
        } else if (requestCode == 1) {
            // Only a RESULT_OK from the forgot-password flow shows the confirmation; other result
            // codes are ignored.
            if (resultCode == Activity.RESULT_OK) {
                SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(R.id.root),
                        forgotPasswordSuccessMessage)
            }
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            // A cached token skips the SDK dialog. Otherwise the SDK asks for email and
            // public_profile, and its result comes back through onActivityResult to
            // callbackManager.
            R.id.linBtnFacebook -> if (AccessToken.getCurrentAccessToken() != null) {
                loginWithFacebook(AccessToken.getCurrentAccessToken())
            } else {
                LoginManager.getInstance().logInWithReadPermissions(this,
                        listOf("email", "public_profile"))
            }

            R.id.linBtnGoogle -> {
                val account = GoogleSignIn.getLastSignedInAccount(this)
                if (account == null) {
                    // Request code 0 ties this sign-in result to the Google branch of
                    // onActivityResult.
                    googleSignInHelper.signIn(this, 0)
                } else {
                    loginWithGoogle(account)
                }
            }

            R.id.linBtnLoginWithEmail -> {
                Timber.i("Masukkk")
                val loginWithEmailFragment: Fragment = LoginWithEmailFragment.newInstance()
                // Flushes queued fragment transactions first, so the add is applied on top of the
                // current fragment state.
                supportFragmentManager.executePendingTransactions()
                supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, loginWithEmailFragment).commit()
               supportFragmentManager.beginTransaction().show(loginWithEmailFragment)
            }

            // Registration opens as a separate activity on top of this one; no result is awaited.
            R.id.txvDirectRegister -> startActivity(Intent(this,
                    RegisterActivity::class.java))

            else -> {
            }
        }
    }

    /**
     * The empty password is fine here: LoginPresenter sends a password only for the email login
     * type, and sends display_name, login_id and avatar otherwise.
     */
    private fun loginWithGoogle(googleSignInAccount: GoogleSignInAccount?) {
        Timber.d("Signed in with Google")
        if (googleSignInAccount != null) {
            val loginData = UserAccount()
            loginData.id = googleSignInAccount.id
            loginData.email = googleSignInAccount.email
            loginData.displayName = googleSignInAccount.displayName
            loginData.loginType = "google"
            // avatar stays unset when the Google profile has no photo.
            if (googleSignInAccount.photoUrl != null)
                loginData.avatar = googleSignInAccount.photoUrl.toString()

            presenter?.login(loginData, "")
        } else {
            Timber.d("GoogleSignInAccount result is null")
            googleFailedMessage?.let { showError(0, -1, it) }
        }
    }

    private fun loginWithFacebook(accessToken: AccessToken) {
        // Runs a Graph API me request asynchronously; the callback builds an account only when a
        // profile object came back.
        val request = GraphRequest.newMeRequest(accessToken
        ) { profile, _ ->
            if (profile != null) {
                val account = UserAccount()
                account.loginType = "fb"

                try {
                    Timber.d(profile.toString())

                    // Each field is copied only if present, so a profile lacking email reaches the
                    // presenter with email unset.
                    if (profile.has("id"))
                        account.id = profile.getString("id")
                    if (profile.has("email"))
                        account.email = profile.getString("email")
                    if (profile.has("name"))
                        account.displayName = profile.getString("name")
                    // The avatar sits at picture.data.url; each level is checked before
                    // descending.
                    if (profile.has("picture")) {
                        val picture = profile.getJSONObject("picture")
                        if (picture.has("data")) {
                            val data = picture.getJSONObject("data")
                            if (data.has("url")) {
                                account.avatar = data.getString("url")
                            }
                        }
                    }

                    presenter!!.login(account, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    AnalyticsLogger.logApiCall(account.toString())
                    AnalyticsLogger.logError("Facebook Login: ", e)
                    showError(0, -1, facebookFailedMessage!!)
                }

            }
        }
        val parameters = Bundle()
        // Requests the profile fields read in the callback; picture.type(large) asks for the
        // larger image variant.
        parameters.putString("fields", "id, name, email, gender, picture.type(large)")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Lookups use safe calls, so a missing view is skipped; only the email button is also dimmed,
     * to 0.6 alpha, when disabled.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        val registerTextView = findViewById<TextView>(R.id.txvDirectRegister)
        registerTextView?.isEnabled = enabled

        val facebookButton = findViewById<LinearLayout>(R.id.linBtnFacebook)
        facebookButton?.isEnabled = enabled

        val googleButton = findViewById<LinearLayout>(R.id.linBtnGoogle)
        googleButton?.isEnabled = enabled

        val loginWithEmailButton = findViewById<LinearLayout>(R.id.linBtnLoginWithEmail)
        loginWithEmailButton?.isEnabled = enabled

        loginWithEmailButton?.alpha = if (enabled) 1f else 0.6f
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
    }

    override fun onKeyboardHidden() {
    }

    override fun getKeyboardRootView(): ViewGroup {
        // The same root CoordinatorLayout that hosts the snackbars.
        return findViewById<CoordinatorLayout>(R.id.root)
    }

    override fun onBackPressed() {
        // A back press while the keyboard is open only closes the keyboard; the next one leaves
        // the screen.
        if (this.isKeyboardVisible) {
            hideKeyboardFromActivity(this)
        } else
            super.onBackPressed()
    }

}
