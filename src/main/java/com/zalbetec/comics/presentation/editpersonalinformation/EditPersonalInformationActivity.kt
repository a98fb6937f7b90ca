/*
 * Screen where the signed-in user edits name, email, phone, gender and birthdate. Fields are
 * filled from tracker.user. After that, every edit, radio click or date pick reruns checkChanges
 * and isInputValid. setSaveEnabled combines both results into canSave and invalidates the menu, so
 * onPrepareOptionsMenu enables or disables the save item. Saving passes the current values to the
 * presenter, and showUpdatedUser returns RESULT_OK and closes the screen. While hasChanges is
 * true, pressing back asks before discarding.
 */
package com.zalbetec.comics.presentation.editpersonalinformation

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.ui.ZalbetecTextInputLayout
import com.zalbetec.commons.attributes.DateFormatter
import com.google.android.material.textfield.TextInputEditText
import dagger.android.AndroidInjection
import java.util.Calendar

class EditPersonalInformationActivity :
    BaseKeyboardMvpActivity<Contract.Presenter>(),
    Contract.View2,
    DatePickerDialog.OnDateSetListener {

  companion object;

  override fun injectDependencies() = AndroidInjection.inject(this)

  /**
   * Order matters here: populateFields runs before the text watchers are attached, so its setText
   * calls do not fire onInputChanged. It calls onInputChanged itself once at the end instead.
   */
  override fun initSavedState(bundle: Bundle?) {
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    val calendar = Calendar.getInstance()
    datePickerDialog = DatePickerDialog(
        this,
        R.style.ZalbetecDatePicker,
        this,
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )

    val datePicker = datePickerDialog.datePicker
    // Caps the picker at the current moment, so no future birthdate can be chosen.
    datePicker.maxDate = Calendar.getInstance().timeInMillis

    // Tapping the birthday text reopens the same dialog each time, and the picked date arrives in
    // onDateSet.
    findViewById<TextView>(R.id.txvBirthday).setOnClickListener {
      datePickerDialog.show()
    }

    val rbMale = findViewById<AppCompatRadioButton>(R.id.rbMale)
    rbMale.setOnClickListener { updateGender(rbMale) }

    val rbFemale = findViewById<AppCompatRadioButton>(R.id.rbFemale)
    rbFemale.setOnClickListener { updateGender(rbFemale) }
    populateFields()

    // Each of the three watchers acts only after the text has changed, rechecking changes and
    // validity on every keystroke.
    findViewById<TextInputEditText>(R.id.edtName).addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(editable: Editable) {
            onInputChanged()
          }

          override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
          }

          override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
          }
        }
    )
    findViewById<TextInputEditText>(R.id.edtEmail).addTextChangedListener(
        object : TextWatcher {

          override fun afterTextChanged(editable: Editable) {
            onInputChanged()
          }

          override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
          }

          override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
          }
        }
    )

    findViewById<TextInputEditText>(R.id.edtPhone).addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(editable: Editable) {
            onInputChanged()
          }

          override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
          }

          override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
          }
        }
    )
  }

  override fun initExtras(bundle: Bundle?) {
    // do nothng
  }

  /**
   * Snapshot of the user as loaded; checkChanges compares against it, and while it is null every
   * stored value counts as an empty string.
   */
  private var user: UserAccount? = null
  /**
   * Current gender selection, lowercased to male or female once set; empty means nothing is
   * chosen.
   */
  private var gender: String? = ""
  private lateinit var datePickerDialog: DatePickerDialog

  /**
   * Read by onPrepareOptionsMenu; true only when the input is valid and something differs from the
   * stored user.
   */
  private var canSave: Boolean = false
  private var hasChanges: Boolean = false
  private var saveMenuItem: MenuItem? = null
  /**
   * Birthdate text as shown on screen; empty until it is loaded from the user or picked in the
   * dialog.
   */
  private var birthdate: String? = ""

  /**
   * A click records the gender only when the button ends up checked, but checkChanges and the save
   * state are rechecked either way.
   */
  private fun updateGender(button: RadioButton) {
    val checked = button.isChecked
    when (button.id) {
      R.id.rbMale -> if (checked) {
        gender = "male"
      }
      R.id.rbFemale -> if (checked) {
        gender = "female"
      }
    }
    checkChanges()
    setSaveEnabled(isInputValid())
  }

  private fun populateFields() {
    // If tracker.user is null, this returns at once: user stays null, the fields stay blank and
    // onInputChanged is not called, so save stays disabled until a later edit.
    user = tracker.user ?: return

    findViewById<TextInputEditText>(R.id.edtName).setText(user?.displayName)
    findViewById<TextInputEditText>(R.id.edtEmail).setText(user?.email)
    findViewById<TextInputEditText>(R.id.edtPhone).setText(user?.phone)
    user?.gender?.let {
      gender = it
    }

    // Accepts any letter case from the stored value, but normalizes it to lowercase and checks the
    // matching radio; any other value leaves both radios as they are.
    if (gender != "") {
      if (gender.equals("male", ignoreCase = true)) {
        gender = "male"
        findViewById<AppCompatRadioButton>(R.id.rbMale).isChecked = true
        findViewById<AppCompatRadioButton>(R.id.rbFemale).isChecked = false
      } else if (gender.equals("female", ignoreCase = true)) {
        gender = "female"
        findViewById<AppCompatRadioButton>(R.id.rbMale).isChecked = false
        findViewById<AppCompatRadioButton>(R.id.rbFemale).isChecked = true
      }
    }

    user?.birthDate?.let {
      birthdate = it
    }
    // The birthday text keeps its layout default unless a non-empty birthdate was stored.
    if ((birthdate?.length ?: 0) > 0) {
      findViewById<TextView>(R.id.txvBirthday).text = birthdate
    }

    onInputChanged()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_save, menu)
    // Assumes the save action is the first item of menu_save; onPrepareOptionsMenu and showLoading
    // both use this reference.
    saveMenuItem = menu.getItem(0)
    return true
  }

  /**
   * Runs after each invalidateOptionsMenu from setSaveEnabled and applies canSave to the save
   * item.
   */
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    saveMenuItem?.isEnabled = canSave
    return super.onPrepareOptionsMenu(menu)
  }

  /**
   * Save sends the layouts' current text plus the tracked gender and birthdate, with null mapped
   * to an empty string. super is still called for every item, including home-up.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_save) {
      presenter.updatePersonalInfo(
          findViewById<ZalbetecTextInputLayout>(R.id.tilName).text,
          findViewById<ZalbetecTextInputLayout>(R.id.tilEmail).text,
          findViewById<ZalbetecTextInputLayout>(R.id.tilPhone).text,
          gender ?: "",
          birthdate ?: ""
      )
    }

    return super.onOptionsItemSelected(item)
  }

  fun onInputChanged() {
    checkChanges()
    setSaveEnabled(isInputValid())
  }

  private fun setSaveEnabled(enabled: Boolean) {
    // Example: valid input that matches the stored user gives false, so an untouched form never
    // enables save.
    canSave = enabled && hasChanges
    invalidateOptionsMenu()
  }

  // Compares the current input with the stored user data
  private fun checkChanges() {
    // Gender is compared ignoring case, so a stored Male against a selected male is no change; the
    // other four values must match exactly as strings.
    hasChanges =
      findViewById<ZalbetecTextInputLayout>(R.id.tilName).text != (user?.displayName ?: "") ||
          findViewById<ZalbetecTextInputLayout>(R.id.tilEmail).text != (user?.email ?: "") ||
          findViewById<ZalbetecTextInputLayout>(R.id.tilPhone).text != (user?.phone ?: "") ||
          !gender.equals(user?.gender ?: "", ignoreCase = true) ||
          birthdate != (user?.birthDate ?: "")
  }

  /**
   * Checks run in the order name, email, phone and stop at the first failure, so later layouts are
   * not validated once an earlier one fails.
   */
  private fun isInputValid(): Boolean =
    findViewById<ZalbetecTextInputLayout>(R.id.tilName).validate(1, false)
        && findViewById<ZalbetecTextInputLayout>(R.id.tilEmail).validate(2, false)
        && findViewById<ZalbetecTextInputLayout>(R.id.tilPhone).validate(4, true)

  override fun onBackPressed() {
    // Unsaved edits open a confirm dialog: discard runs the normal back handling, while keep only
    // closes the dialog and stays on the screen.
    if (hasChanges) {
      val dialogBuilder = AlertDialog.Builder(
          supportActionBar!!.themedContext,
          R.style.ZalbetecAlertDialog
      )
      dialogBuilder.setMessage(R.string.message_dialog_discard)
      dialogBuilder.setPositiveButton(R.string.action_discard) { dialog, which ->
        super.onBackPressed()
        dialog.dismiss()
      }
      dialogBuilder.setNegativeButton(R.string.action_keep) { dialogInterface, _ ->
        dialogInterface.dismiss()
      }
      val dialog = dialogBuilder.create()
      dialog.show()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Only signals success to the caller; the presenter has already stored the updated user in the
   * session before calling this.
   */
  override fun showUpdatedUser(updatedUser: UserAccount) {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun getKeyboardRootView(): ViewGroup = findViewById(R.id.root)

  override fun showError(errorCode: Int, messageRes: Int, message: String) {
    SnackbarHelper.showSnackbar(this, findViewById<CoordinatorLayout>(R.id.root), message)
  }

  override fun getLayoutId(): Int = R.layout.activity_personal_information

  /**
   * month arrives zero-based, as Calendar.set expects. The date is formatted as dd-MM-yyyy and
   * then goes through the same change and validity checks as typed input.
   */
  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    val calendar = Calendar.getInstance()
    calendar.set(year, month, dayOfMonth)
    birthdate =
      DateFormatter.format(calendar.timeInMillis, "dd-MM-yyyy")
    findViewById<TextView>(R.id.txvBirthday).text = birthdate
    checkChanges()
    setSaveEnabled(isInputValid())
  }

  override fun initViews() {
  }

  override fun onKeyboardShown(keyboardHeight: Int) {
    // do nothing
  }

  override fun onKeyboardHidden() {
    // do nothing
  }

  /**
   * While loading, the save item shows a loading view instead of its icon and the keyboard is
   * hidden. setFullscreen receives the opposite of isLoading.
   */
  override fun showLoading(stringResource: Int, isLoading: Boolean) {
    if (isLoading) {
      saveMenuItem?.actionView = getLoadingMenuView()
      hideKeyboardFromActivity(this)
    } else {
      saveMenuItem?.actionView = null
    }
    setFullscreen(!isLoading)
  }
}
