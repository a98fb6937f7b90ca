/*
 * Runs the email login screen: it inflates the layout, binds its views in initViews, then attaches
 * a StateView to the root and masks the password field in setupViews. setupViews reads the
 * lateinit fields root and edtPassword, so initViews must have assigned them first or the reads
 * throw. Taps go through onViewClicked, which hands the typed email and password to the presenter
 * or opens the register and forgot-password screens. The presenter answers through showLoading,
 * showError and onLoginSucceeded, and the last one closes the host activity with RESULT_OK.
 */
package com.zalbetec.comics.presentation.loginwithemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity
import com.zalbetec.comics.presentation.register.RegisterActivity
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.ui.ZalbetecTextInputLayout
import com.zalbetec.commons.stateview.StateView
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber

class LoginWithEmailFragment: BaseMvpFragment<LoginWithEmailContract.Presenter>(), LoginWithEmailContract.View2 {

    companion object Factory {

        /**
         * The arguments Bundle is attached empty, so the fragment takes no launch parameters.
         */
        fun newInstance(): LoginWithEmailFragment {
            val fragment = LoginWithEmailFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until initViews runs; showLoading passes it to the snackbar.
     */
    private var loadingMessage: String? = null
    private lateinit var stateView: StateView
    private lateinit var edtEmail: EditText
    private lateinit var edtPassword: EditText
    private lateinit var tilEmail: ZalbetecTextInputLayout
    private lateinit var tilPassword: ZalbetecTextInputLayout
    private lateinit var linBtnLogin: LinearLayout
    private lateinit var linDirectRegister: LinearLayout
    private lateinit var txvForgotPassword: TextView
    private lateinit var root: FrameLayout

    override fun injectDependencies() = AndroidSupportInjection.inject(this)

    override fun createView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_with_email, container, false)

    override fun initViews(view: View?) {

        loadingMessage = getString(R.string.message_logging_in)
        // If view is null, the cast of null to EditText throws; once this line succeeds, the
        // compiler treats view as non-null, so the later lines call it without the safe call.
        edtEmail = view?.findViewById<View>(R.id.edtEmail) as EditText
        edtPassword = view.findViewById<View>(R.id.edtPassword) as EditText
        tilEmail = view.findViewById<View>(R.id.tilEmail) as ZalbetecTextInputLayout
        tilPassword = view.findViewById<View>(R.id.tilPassword) as ZalbetecTextInputLayout
        linBtnLogin = view.findViewById<View>(R.id.linBtnLogin) as LinearLayout
        linDirectRegister = view.findViewById<View>(R.id.linDirectRegister) as LinearLayout
        txvForgotPassword = view.findViewById<View>(R.id.txvForgotPassword) as TextView
        root = view.findViewById<View>(R.id.root) as FrameLayout

        // All three listeners share one dispatcher that picks the action by view id.
        linBtnLogin.setOnClickListener { onViewClicked(it) }
        linDirectRegister.setOnClickListener { onViewClicked(it) }
        txvForgotPassword.setOnClickListener { onViewClicked(it) }
    }

    override fun setupViews(view: View?, savedInstanceState: Bundle?) {
        stateView = StateView.attach(root)

        activity?.setTitle(R.string.label_login_with_email)
        // The text class plus the password variation marks the field as a password, and the
        // transformation method shows its characters as dots.
        edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {

    }

    /**
     * RESULT_OK lets the launching activity see success. If the fragment is detached, activity is
     * null and both calls are skipped.
     */
    override fun onLoginSucceeded() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * code is ignored. The snackbar is shown only when loading starts, and stopping does not
     * dismiss it; it only enables the inputs again.
     */
    override fun showLoading(code: Int, loading: Boolean) {
        if (loading) {
            SnackbarHelper.showSnackbar(activity, root, loadingMessage)
        }
        setViewsEnabled(!loading)
    }

    /**
     * Both codes are ignored, and the message is shown as given.
     */
    override fun showError(code: Int, errorCode: Int, message: String) {
        SnackbarHelper.showSnackbar(activity, root, message)
    }

    fun onViewClicked(view: View) {

        when (view.id) {
            // Only email is set on the new account. Whether the presenter sends the password
            // depends on the loginType this fresh UserAccount carries.
            R.id.linBtnLogin -> {
                val email = edtEmail.text.toString()
                val password = edtPassword.text.toString()
                val userAccount = UserAccount()
                userAccount.email = email
                presenter.login(userAccount, password)
            }
            // This and the next branch start another activity on top and leave this screen open.
            R.id.linDirectRegister -> {
                Timber.i("masssukk")
                startActivity(Intent(activity, RegisterActivity::class.java))
            }
            R.id.txvForgotPassword -> {
                Timber.i("masssukkee")
                startActivity(Intent(activity, ForgotPasswordActivity::class.java))
            }
        }
    }

    /**
     * Only the two input layouts and the login button change. The register and forgot-password
     * links stay tappable while loading, and the button is dimmed to 0.6 alpha when disabled.
     */
    private fun setViewsEnabled(enabled: Boolean) {
        tilEmail.isEnabled = enabled
        tilPassword.isEnabled = enabled
        linBtnLogin.isEnabled = enabled
        linBtnLogin.alpha = if (enabled) 1f else 0.6f
    }
}
