/*
 * Shows a screen for choosing the app language, starting from the code stored by tracker and
 * checking the matching radio button. Each radio click updates selectedLanguage and recomputes
 * hasChanges. invalidateOptionsMenu then makes onPrepareOptionsMenu enable the save item only
 * while the choice differs from the starting one. Saving checks the account restriction, fetches
 * the Firebase instance token asynchronously and passes it with the chosen code to the presenter.
 * The presenter calls back onLanguageChangeSuccess, which stores the code, sets RESULT_OK and
 * finishes. Back asks for confirmation while an unsaved choice exists.
 */
package com.zalbetec.comics.presentation.changelanguage

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import dagger.android.AndroidInjection

class ChangeLanguageActivity : BaseMvpActivity<ChangeLanguageContract.Presenter>(),
        ChangeLanguageContract.View2 {

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_language
    }

    /**
     * Code currently chosen: read from tracker at start, then set to "en" or "id" by radio clicks.
     */
    private var selectedLanguage: String? = null
    /**
     * Code read from tracker at start; compared with selectedLanguage to decide whether save is
     * enabled and whether back asks to discard.
     */
    private var originalLanguage: String? = null

    /**
     * Cached result of that comparison for the menu, recomputed on each radio click.
     */
    private var hasChanges = false
    /**
     * Kept so onPrepareOptionsMenu and showLoading can reach the save item; null until
     * onCreateOptionsMenu runs, so both use safe calls.
     */
    private var saveMenuItem: MenuItem? = null

    override fun initExtras(extras: Bundle?) {
    }

    override fun initViews() {
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        selectedLanguage = tracker.getLanguage()
        originalLanguage = selectedLanguage

        // Only "id" checks rbId; any other stored value, including null, falls back to rbEng while
        // selectedLanguage keeps the stored value, so save stays disabled until a click changes
        // it.
        val selectedRadioButton: RadioButton = when (selectedLanguage) {
            "id" -> {
                findViewById(ViewIds.rbId)
            }
            else -> {
                findViewById(ViewIds.rbEng)
            }
        }

        selectedRadioButton.isChecked = true

        // Each listener passes its own button so one handler can pick the code from the button's
        // id.
        findViewById<RadioButton>(ViewIds.rbEng).setOnClickListener {
            onLanguageRadioClicked(findViewById(ViewIds.rbEng))
        }
        findViewById<RadioButton>(ViewIds.rbId).setOnClickListener {
            onLanguageRadioClicked(findViewById(ViewIds.rbId))
        }
    }

    /**
     * Sets the code only when the clicked button is checked; an id matching neither branch leaves
     * selectedLanguage unchanged but still recomputes hasChanges.
     */
    private fun onLanguageRadioClicked(button: RadioButton?) {
        val checked = button?.isChecked
        when (button?.id) {
            R.id.rbEng -> {
                if (checked == true) {
                    selectedLanguage = "en"
                }
            }
            R.id.rbId -> {
                if (checked == true) {
                    selectedLanguage = "id"
                }
            }
        }

        // Example: original "id", click English gives "en" and hasChanges true; clicking back to
        // "id" makes it false again, and the menu refresh disables save.
        hasChanges = originalLanguage != selectedLanguage
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_save, menu)
        // Takes the first item of menu_save as the save item.
        saveMenuItem = menu.getItem(0)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        saveMenuItem?.isEnabled = hasChanges

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // A restricted account gets a snackbar with the restriction info, and no request
                // is sent.
                if (tracker.isAccountRestricted()) {
                    SnackbarHelper.showSnackbar(this,
                            findViewById<ConstraintLayout>(ViewIds.root),
                            getString(R.string.message_account_operation_restricted, tracker.getAccountRestrictionInfo()))
                    return super.onOptionsItemSelected(item)
                }

                // The token arrives asynchronously and only a success listener is registered, so a
                // failed token fetch sends nothing; a null selectedLanguage is sent as an empty
                // string.
                val instanceId = FirebaseInstanceId.getInstance()
                instanceId.instanceId.addOnSuccessListener { instanceResult ->
                    val fcmToken = instanceResult.token
                    presenter?.changeLanguage(fcmToken, selectedLanguage ?: "")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Same comparison as hasChanges; Discard finishes without saving, while Keep only
        // dismisses the dialog and stays on the screen.
        if (originalLanguage != selectedLanguage) {
            val builder = AlertDialog.Builder(this, R.style.ZalbetecAlertDialog)
            builder.setMessage(R.string.message_dialog_discard)
            builder.setPositiveButton(R.string.action_discard, { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish()
            })
            builder.setNegativeButton(R.string.action_keep, DismissListener)
            builder.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Swaps the save item's action view for loadingMenuView while loading and restores the plain
     * item afterwards; targetApi is not used here.
     */
    override fun showLoading(targetApi: Int, show: Boolean) {
        if (show) {
            saveMenuItem?.actionView = loadingMenuView
        } else {
            saveMenuItem?.actionView = null
        }

        setFullscreen(!show)
    }

    override fun showError(targetApi: Int, code: Int, message: String) {
        // Ignores code and message and shows the same failure text every time.
        Snackbar.make(findViewById<ConstraintLayout>(ViewIds.root), R.string.message_change_language_failed, Snackbar.LENGTH_SHORT).show()
    }

    override fun onLanguageChangeSuccess() {
        // The new code is stored only after the server call completes; RESULT_OK tells the caller
        // a change was saved.
        tracker.setLanguage(selectedLanguage ?: "")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Stateless singleton listener reused by every dialog's Keep button.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
