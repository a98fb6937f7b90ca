/*
 * Runs a change-password form with current, new and confirm fields. Every edit re-validates the
 * text of the three input layouts, sets field errors, and records whether all three are filled
 * (hasInput) and whether saving is allowed (canSave). A change to canSave invalidates the options
 * menu, so onPrepareOptionsMenu enables or disables the save item captured in onCreateOptionsMenu.
 * Save passes the current and new passwords to the presenter, which answers through showLoading,
 * showError and showUpdatedUser; success ends the screen with RESULT_OK.
 */
package com.zalbetec.comics.presentation.changepassword

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.ui.ZalbetecTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import dagger.android.AndroidInjection

class ChangePasswordActivity
    : BaseKeyboardMvpActivity<ChangePasswordContract.Presenter>(),
        ChangePasswordContract.View2 {

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_password
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initViews() {}

    override fun initExtras(bundle: Bundle?) {}

    // Sets the toolbar as the action bar before supportActionBar is read, so the non-null
    // assertion below holds, then attaches a text watcher to each password field.
    override fun initSavedState(bundle: Bundle?) {

        (findViewById<Toolbar>(ViewIds.toolbar)).also { setSupportActionBar(it) }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Edits to the current or new password run validateForm, because either can change both
        // the new-versus-current check and the confirm match.
        findViewById<TextInputEditText>(ViewIds.edtPasswordCurrent).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence,
                                                       start: Int, count: Int, after: Int) { /* unused */
                        }
                        override fun onTextChanged(s: CharSequence,
                                                   start: Int, before: Int, count: Int) { /* unused */
                        }
                        override fun afterTextChanged(s: Editable) {
                            validateForm()
                        }
                    }
            )
        }

        findViewById<TextInputEditText>(ViewIds.edtPasswordNew).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence,
                                                       start: Int, count: Int, after: Int) { /* unused */
                        }
                        override fun onTextChanged(s: CharSequence,
                                                   start: Int, before: Int, count: Int) { /* unused */
                        }
                        override fun afterTextChanged(s: Editable) {
                            validateForm()
                        }
                    }
            )
        }
        // The confirm field runs only validateConfirm, which leaves the errors on the current and
        // new layouts as the last validateForm set them.
        findViewById<TextInputEditText>(ViewIds.edtPasswordConfirm).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
            addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence,
                                                       start: Int, count: Int, after: Int) { /* unused */
                        }
                        override fun onTextChanged(s: CharSequence,
                                                   start: Int, before: Int, count: Int) { /* unused */
                        }
                        override fun afterTextChanged(s: Editable) {
                            validateConfirm()
                        }
                    }
            )
        }
    }

    // Null until onCreateOptionsMenu runs, hence the safe calls wherever it is used.
    private var saveMenuItem: MenuItem? = null
    // Read by onPrepareOptionsMenu to enable the save item.
    private var canSave = false
    // True only when all three fields are non-empty; it gates both saving and the discard prompt
    // on back.
    private var hasInput = false

    // Root view the keyboard base class watches; the shown and hidden callbacks below leave the
    // layout unchanged.
    override fun getKeyboardRootView(): ViewGroup {
        return findViewById<CoordinatorLayout>(ViewIds.root)
    }

    override fun onKeyboardShown(keyboardHeightPx: Int) {
    }

    override fun onKeyboardHidden() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_save, menu)
        // Keeps the first item of menu_save, so the save action must come first in that menu for
        // enabling and the loading view to reach it.
        saveMenuItem = menu.getItem(0)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs again after each invalidateOptionsMenu from setSaveEnabled, so the item follows the
        // latest canSave.
        saveMenuItem?.isEnabled = canSave
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the current and new texts are sent, since confirm is checked locally; nothing is
        // sent when presenter is null, and super's result is returned either way.
        if (item.itemId == R.id.menu_save) presenter?.apply {
            val (currentPassword, newPassword) =
                    findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).text to
                    findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).text
            changePassword(currentPassword, newPassword)
        }
        return super.onOptionsItemSelected(item)
    }

    // Full check after a current or new edit: refresh hasInput, flag equal current and new
    // passwords, match confirm against new, then allow save only if all three layouts report
    // isValid.
    fun validateForm() {
        hasInput = areFieldsFilled()
        checkNewDiffersFromCurrent()
        // Example: new "secret1" and confirm "secret2" differ, so the confirm layout gets
        // message_input_confirm_password; once both read "secret1" it gets validate(0, false)
        // instead.
        if (confirmMatchesNew())
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).validate(0, false)
        else
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).error = getString(R.string.message_input_confirm_password)
        val isValid =
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).isValid() &&
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).isValid() &&
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).isValid()

        setSaveEnabled(isValid)
    }

    // Same as validateForm without the new-versus-current check, used when only the confirm field
    // changed.
    fun validateConfirm() {
        hasInput = areFieldsFilled()
        if (confirmMatchesNew())
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).validate(0, false)
        else
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).error = getString(R.string.message_input_confirm_password)

        val isValid =
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).isValid() &&
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).isValid() &&
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).isValid()

        setSaveEnabled(isValid)
    }

    // Example: current "a", new "b", confirm "" gives false, so hasInput stays false and save
    // stays disabled.
    private fun areFieldsFilled() =
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).text != "" &&
                    findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).text != "" &&
                    findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).text != ""

    // Equal texts put the same message_input_new_password error on both layouts; this also happens
    // while both are still empty, since "" equals "".
    private fun checkNewDiffersFromCurrent() {
        if (
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).text ==
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).text) {
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).error = getString(R.string.message_input_new_password)
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).error = getString(R.string.message_input_new_password)
        } else {
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordCurrent).validate(0, false)
            findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).validate(0, false)
        }
    }

    private fun confirmMatchesNew(): Boolean {
        return findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordConfirm).text ==
                findViewById<ZalbetecTextInputLayout>(ViewIds.tilPasswordNew).text
    }

    // Example: enabled true with hasInput false still gives canSave false; invalidateOptionsMenu
    // makes the framework call onPrepareOptionsMenu to apply it.
    private fun setSaveEnabled(enabled: Boolean) {
        canSave = hasInput && enabled
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        // Because hasInput needs all three fields filled, a partly filled form leaves without the
        // prompt.
        if (hasInput) {
            supportActionBar!!.let {
                val builder = AlertDialog.Builder(it.themedContext, R.style.ZalbetecAlertDialog)
                builder.setMessage(R.string.message_dialog_discard)
                builder.setPositiveButton(
                        R.string.action_discard,
                        object: DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                // Calls the base onBackPressed directly, so this override and its
                                // prompt are not entered again.
                                super@ChangePasswordActivity.onBackPressed()
                                dialogInterface.dismiss()
                            }
                        }
                )
                builder.setNegativeButton(
                        R.string.action_keep,
                        DismissClickListener
                )
                val dialog = builder.create()
                dialog.show()
            }
        } else {
            super.onBackPressed()
        }
    }

    // Shared stateless listener for the keep button: it only dismisses the dialog, leaving the
    // screen open.
    object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    // While loading, the save item shows the base class's loading view and the keyboard is hidden;
    // when loading ends the action view is cleared so the plain item returns. The type argument is
    // ignored.
    override fun showLoading(type: Int, loading: Boolean) {
        loading.let {
            if (it)
                saveMenuItem?.actionView = getLoadingMenuView()
            else
                saveMenuItem?.actionView = null
        }
        loading.let {
            if (it) hideKeyboardFromActivity(this)
        }
        setFullscreen(!loading)
    }

    // Type and code are ignored; only the message is shown, anchored to the root coordinator
    // layout.
    override fun showError(type: Int, code: Int, message: String) {
        SnackbarHelper.showSnackbar(
                this@ChangePasswordActivity,
                findViewById<CoordinatorLayout>(ViewIds.root),
                message)
    }

    // The user is not read here; the presenter has already saved it to the session before calling
    // this.
    override fun showUpdatedUser(user: UserAccount) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
