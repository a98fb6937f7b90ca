/*
 * Runs the referral-code screen inside a LoginActivity, where the user types a code, checks it,
 * then redeems it or skips. Clicks go through handleClick to the presenter, and its results come
 * back through showSuccess, showError, showLoading and navigateToRegister. A text watcher keeps
 * the two action buttons in opposite enabled states. A successful check swaps the spinning check
 * button for an image until the text changes again. Views must be bound in initViews before
 * setupViews attaches the state view to the root layout.
 */
package com.zalbetec.comics.presentation.referral

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.login.LoginActivity
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.commons.stateview.StateView
import dagger.android.support.AndroidSupportInjection

class ReferralFragment : BaseMvpFragment<ReferralContract.ReferralPresenterContract>(), ReferralContract.ReferralView {

    /**
     * Drawable and colour resource ids for the input border and hint text in the neutral, error
     * and success states, plus the check button's active and disabled backgrounds.
     */
    companion object {
        private val BASIC_HINT_BG = R.drawable.bg_border_grey_radius_4dp
        private val RED_HINT_BG = R.drawable.bg_border_red_radius_4dp
        private val RED_HINT = R.color.redea
        private val GREEN_HINT_BG = R.drawable.bg_border_green_radius_4dp
        private val GREEN_HINT = R.color.green
        private val ORANGE_BUTTON_BG = R.drawable.bg_btn_orange_rounded_pressed
        private val GREY_BG = R.drawable.bg_greycc_radius_4dp
    }

    private lateinit var btnCheckReferral: CircularProgressButton
    private lateinit var btnRedeemRef: Button
    private lateinit var btnSkip: TextView
    private lateinit var txtHint: TextView
    private lateinit var btnImageReferral: ImageView
    /**
     * Cast from the host in initViews, so attaching this fragment to any other activity throws a
     * ClassCastException.
     */
    private lateinit var loginActivity: LoginActivity
    private lateinit var mStateView: StateView

    private lateinit var cl: ConstraintLayout
    private lateinit var txtWelcome: TextView
    private lateinit var txtKeysValue: TextView
    private lateinit var edtReferral: EditText

    /**
     * Name restored from saved state under the key "name" and shown in the welcome line.
     */
    private var name: String = ""

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Falls back to an empty string when there is no bundle or no entry, so the greeting then
        // reads "Hi ,".
        name = savedInstanceState?.getString("name") ?: ""
    }

    override fun initViews(view: View?) {
        loginActivity = activity as LoginActivity
        activity?.setTitle(R.string.label_register)

        cl = view?.findViewById<View>(R.id.cl) as ConstraintLayout
        txtWelcome = view.findViewById<View>(R.id.txtWelcome) as TextView
        txtKeysValue = view.findViewById<View>(R.id.txtKeysValue) as TextView
        edtReferral = view.findViewById<View>(R.id.edtReferral) as EditText
        txtHint = view.findViewById<View>(R.id.txtHint) as TextView
        btnCheckReferral = view.findViewById<View>(R.id.btnCheckReferral) as CircularProgressButton
        btnRedeemRef = view.findViewById<View>(R.id.btnRedeemRef) as Button
        btnSkip = view.findViewById<View>(R.id.btnSkip) as TextView
        btnImageReferral = view.findViewById<View>(R.id.btnImageReferral) as ImageView

        btnCheckReferral.setOnClickListener {
            handleClick(it)
        }

        btnRedeemRef.setOnClickListener {
            handleClick(it)
        }

        btnSkip.setOnClickListener {
            handleClick(it)
        }

        // Every edit shows the check button again and hides the success image. Non-empty text
        // enables check with the orange background and disables redeem. Empty text greys out check
        // and enables redeem, so redeem is usable only after a successful check or with an empty
        // field.
        edtReferral.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                btnCheckReferral.visibility = View.VISIBLE
                btnImageReferral.visibility = View.GONE
                if (s.toString().isNotEmpty()) {
                    btnCheckReferral.isEnabled = true
                    btnCheckReferral.background = ContextCompat.getDrawable(activity as Context, ORANGE_BUTTON_BG)
                    btnRedeemRef.isEnabled = false
                } else {
                    btnCheckReferral.isEnabled = false
                    btnCheckReferral.background = ContextCompat.getDrawable(activity as Context, GREY_BG)
                    btnRedeemRef.isEnabled = true
                }
            }
        })
    }

    override fun setupViews(view: View?, savedInstanceState: Bundle?) {
        // The state view is attached here, so showLoading must not run before setupViews or the
        // lateinit field throws.
        mStateView = StateView.attach(cl)

        txtWelcome.text = "Hi " + name + ","

        // Builds the invitation line from two string resources, with the formatted key count
        // wrapped in bold tags and parsed as HTML.
        var textNonRef = HtmlCompat.fromHtml(getString(R.string.label_invitation_referral_start)
                + " <b>"
                + Navigator.formatNumber(tracker.keys)
                + " Keys</b> "
                + getString(R.string.label_invitation_referral_end), HtmlCompat.FROM_HTML_MODE_LEGACY)
        txtKeysValue.text = textNonRef
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.btnCheckReferral -> {
                // The spinner starts before validation. On empty input it is reverted at once;
                // otherwise it keeps spinning until showSuccess or the request-code-1 branch of
                // showError reverts it.
                btnCheckReferral.startAnimation()
                loginActivity.goBack()
                if (edtReferral.text.toString().isNotEmpty()) {
                    presenter.checkReferral(edtReferral.text.toString())
                } else {
                    showHint(RED_HINT_BG, resources.getText(R.string.message_input_empty_field).toString(), RED_HINT)
                    btnCheckReferral.revertAnimation()
                }
            }
            R.id.btnRedeemRef -> {
                // Redeem starts no animation, so an empty field only shows the red hint.
                loginActivity.goBack()
                if (edtReferral.text.toString().isNotEmpty()) {
                    presenter.redeemReferral(edtReferral.text.toString())
                } else {
                    showHint(RED_HINT_BG, resources.getText(R.string.message_input_empty_field).toString(), RED_HINT)
                }
            }
            R.id.btnSkip -> {
                // Skip reports RESULT_OK to the caller and closes the host activity without
                // sending a code.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /**
     * showHint is passed an empty message only to set the green border and show the hint; the
     * server message is written right after. Redeem is enabled, and once the revert animation ends
     * the check button is hidden (INVISIBLE keeps its space) and the success image takes its
     * place.
     */
    override fun showSuccess(message: String) {
        activity?.let {
            showHint(GREEN_HINT_BG, "", GREEN_HINT)
            txtHint.text = message
            txtHint.setTextColor(ContextCompat.getColor(it.applicationContext, R.color.green))

            btnRedeemRef.isEnabled = true
            btnCheckReferral.revertAnimation(object : br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener {
                override fun onAnimationEnd() {
                    btnCheckReferral.visibility = View.INVISIBLE
                    btnImageReferral.visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Does nothing while detached, because drawables and colours are resolved through the
     * activity's application context.
     */
    private fun showHint(background: Int, message: String, colorText: Int) {
        activity?.let {
            edtReferral.background = ContextCompat.getDrawable(it.applicationContext, background)
            txtHint.visibility = View.VISIBLE
            txtHint.text = message
            txtHint.setTextColor(ContextCompat.getColor(it.applicationContext, colorText))
        }
    }

    override fun showLoading(requestCode: Int, show: Boolean) {
        mStateView.showLoading(show)
    }

    /**
     * Branches on the request code; 1 and 2 equal the presenter's check and redeem constants. A
     * check failure shows the message inline and stops the spinner.
     */
    override fun showError(requestCode: Int, errorCode: Int, message: String) {
        timber.log.Timber.i("showError " + requestCode)
        when (requestCode) {
            1 -> {
                showHint(RED_HINT_BG, message, RED_HINT)
                btnCheckReferral.revertAnimation()
            }
            2 -> {
                // A redeem failure shows a snackbar and resets the form. Clearing the text fires
                // the watcher, which greys out check and re-enables redeem because the field is
                // now empty.
                activity?.let {
                    SnackbarHelper.showSnackbar(it.applicationContext, cl, message)
                    txtHint.visibility = View.GONE
                    btnCheckReferral.isEnabled = false
                    edtReferral.background = ContextCompat.getDrawable(it.applicationContext, BASIC_HINT_BG)
                    edtReferral.setText("")
                }
            }
        }
    }

    override fun navigateToRegister() {
        startActivity(Intent(activity, ReferralRegisterActivity::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        btnCheckReferral.dispose()
    }
}
