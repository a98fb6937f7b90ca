/*
 * Runs the sign-up form: email, password and display name are validated as they change and again
 * on submit, and only a fully valid form reaches the presenter's signUp. A switch opens an
 * optional referral code, which adds a gate: while it is on, the register button stays disabled
 * until checkReferral answers through showReferralInfo, and any edit to the code locks it again.
 * The switch, the text watcher and onSignUpSuccess all read the shared referralEnabled flag. After
 * sign-up succeeds, the flow either submits the referral and opens ReferralRegisterActivity, or
 * clears the task and opens MainActivity.
 */
package com.zalbetec.comics.presentation.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity
import com.zalbetec.comics.presentation.main.MainActivity
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity
import com.zalbetec.comics.util.helper.SnackbarHelper
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseKeyboardMvpActivity<RegisterContract.RegisterPresenterContract>(), RegisterContract.RegisterView {


    // These strings are loaded in initViews, and openTnc and the snackbars read them, so they stay
    // null until initViews has run.
    private var tncTitle: String? = null
    private var tncUrl: String? = null
    private var successMessage: String? = null
    private var waitMessage: String? = null

    // True while the referral switch is on. It decides whether typing locks the register button
    // and whether onSignUpSuccess submits the code or goes straight to MainActivity.
    private var referralEnabled = false

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initExtras(extras: Bundle?) {

    }

    override fun initViews() {
        tncTitle = getString(R.string.title_activity_tnc)
        tncUrl = getString(R.string.url_tnc)
        successMessage = getString(R.string.label_register_success)
        waitMessage = getString(R.string.message_please_wait)

        txvDirectTnCLabel.setOnClickListener { v -> handleClick(v) }
        txvDirectTnC.setOnClickListener { v -> handleClick(v) }
        linBtnRegister.setOnClickListener { v -> handleClick(v) }
        btnReferral.setOnClickListener { v -> handleClick(v) }

        // Each field is revalidated on every edit, using the same type codes that submitRegister
        // uses (2 email, 0 password, 1 display name).
        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onEmailChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onPasswordChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        edtDisplayName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onDisplayNameChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        edtRefferal.addTextChangedListener(object : TextWatcher {
            // Any edit while referral is enabled locks registration and brings back the check
            // button, so a changed code must be checked again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textInput = s.toString()
                if (referralEnabled) {
                    linBtnRegister.isEnabled = false
                    btnReferral.visibility = View.VISIBLE
                    btnImageReferral.visibility = View.GONE
                }
                // Short input clears the last result. For "AB12" (4 characters) the border turns
                // grey and an empty hint is shown. With six or more characters, the last red or
                // green style stays.
                if (textInput.length <= 5){
                    applyHintStyle(R.drawable.bg_border_grey_radius_4dp, "" , R.color.green)
                    btnReferral.visibility = View.VISIBLE
                    btnImageReferral.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })

        rl.visibility = View.GONE



    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        tilDisplayName.setCounterMaxLength(20)

        switchReferral.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked){
                referralEnabled = true
                rl.visibility = View.VISIBLE

                edtRefferal.requestFocus()
                showKeyboard(edtRefferal)

                linBtnRegister.isEnabled = false

                btnReferral.visibility = View.VISIBLE
                btnImageReferral.visibility = View.GONE
            }else{
                referralEnabled = false
                // The flag is cleared before the text is emptied, so the watcher fired by setText
                // does not lock the button. That watcher still shows an empty hint for the
                // zero-length text, and the grey border and hidden hint below undo this.
                edtRefferal.setText("")
                rl.visibility = View.GONE
                linBtnRegister.isEnabled = true

                this.hideKeyboardFromActivity(this)
                edtRefferal.background = ContextCompat.getDrawable(application, R.drawable.bg_border_grey_radius_4dp)
                txtHint.visibility = View.GONE
            }

        }
        
    }

    override fun showError(type: Int, code: Int, message: String) {
        var err = type

        // Type 1 is treated as a failed referral check: the message goes under the referral field
        // in red and the loading button stops, so the code can be tried again. Any other type goes
        // to a snackbar.
        if (err != 1){
            SnackbarHelper.showSnackbar(this, root, message)
        }else{
            applyHintStyle(R.drawable.bg_border_red_radius_4dp, message , R.color.redea)
            btnReferral.revertAnimation()
        }

        this.hideKeyboardFromActivity(this)
    }

    override fun showLoading(type: Int, show: Boolean) {
        // Only the start of a type 0 loading reacts here, by hiding the keyboard and showing the
        // wait message. Hiding, and all other types, are ignored.
        if (type == 0 && show) {
            this.hideKeyboardFromActivity(this)
            SnackbarHelper.showSnackbar(this, root, waitMessage)
        }
    }

    override fun onKeyboardShown(bottomOffset: Int) {
        // Do nothing
    }

    override fun onKeyboardHidden() {
        // Do nothing
    }

    override fun getKeyboardRootView(): ViewGroup = root

    override fun onSignUpSuccess() {
        // With referral on, sign-up is not the last step: the entered code is submitted and
        // navigation waits for onReferralSubmitted.
        if (referralEnabled){
            presenter.submitReferral(edtRefferal.text.toString())
        }else{
            SnackbarHelper.showSnackbar(this, scrollView, successMessage)
            // finishAffinity clears the register flow before MainActivity starts, so Back does not
            // return here.
            finishAffinity()
            startActivity(Intent(this, MainActivity::class.java))
        }

    }

    override fun onReferralSubmitted(){
        // This activity is not finished here, so it stays beneath the referral success screen.
        startActivity(Intent(this, ReferralRegisterActivity::class.java))
    }

    override fun getLayoutId(): Int = R.layout.activity_register

    fun onEmailChanged() {
        tilEmail.validate(2, false)
    }

    fun onPasswordChanged() {
        tilPassword.validate(0, false)
    }

    fun onDisplayNameChanged() {
        tilDisplayName.validate(1, false)
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.linBtnRegister -> submitRegister()
            R.id.txvDirectTnCLabel, R.id.txvDirectTnC -> openTnc()
            R.id.btnReferral -> {
                btnReferral.startAnimation()
                submitReferral()
            }
        }
    }

    private fun submitReferral(){
        // An empty code never reaches the presenter. The red empty-field hint is shown and the
        // button animation is reverted instead.
        if (edtRefferal.text.toString().isNotEmpty()){
            presenter.checkReferral(edtRefferal.text.toString())
            this.hideKeyboardFromActivity(this)
        }else{
            applyHintStyle(R.drawable.bg_border_red_radius_4dp, resources.getText(R.string.message_input_empty_field).toString() , R.color.redea)
            btnReferral.revertAnimation()
        }
    }

    override fun showReferralInfo(messageObj: String) {
        applyHintStyle(R.drawable.bg_border_green_radius_4dp, "" , R.color.green)
        txtHint.text = messageObj
        txtHint.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
        // An accepted code re-enables registration. Once the revert animation ends, the image
        // button replaces the check button.
        linBtnRegister.isEnabled = true

        btnReferral.revertAnimation(object : br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener {
            override fun onAnimationEnd() {
                btnReferral.visibility = View.INVISIBLE
                btnImageReferral.visibility = View.VISIBLE
            }
        })
    }

    private fun submitRegister() {
        // Fields are validated in order; validation stops at the first invalid one
        if (tilEmail.validate(2, false)
                && tilPassword.validate(0, false)
                && tilDisplayName.validate(1, false)) {
            // The outcome comes back through onSignUpSuccess or showError.
            presenter.signUp(
                    edtEmail.text.toString(),
                    edtPassword.text.toString(),
                    edtDisplayName.text.toString())
        }
    }

    private fun openTnc() {
        val intent = Intent(this, SingleFragmentActivity::class.java).apply {
            putExtra("link_type", 0)
            putExtra("title", tncTitle)
            // tncUrl serves as a format pattern filled with the tracker's API subdomain. If tncUrl
            // is null, the reference extra is null.
            putExtra("reference", tncUrl?.let { String.format(it, tracker.apiSubDomain) })
        }
        startActivity(intent)
    }

    // Styles the referral field and its hint together: background drawable, visible hint text and
    // hint color, each given as a resource id.
    private fun applyHintStyle(background: Int, msg: String?, msgColor : Int){
        edtRefferal.background = ContextCompat.getDrawable(application, background)
        txtHint.visibility = View.VISIBLE
        txtHint.text = msg
        txtHint.setTextColor(ContextCompat.getColor(application, msgColor))
    }

    override fun onDestroy() {
        super.onDestroy()
        btnReferral.dispose()
    }

}
