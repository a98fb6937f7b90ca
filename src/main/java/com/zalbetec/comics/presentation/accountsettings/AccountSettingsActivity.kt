package com.zalbetec.comics.presentation.accountsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseActivity
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity
import com.zalbetec.comics.util.helper.SnackbarHelper
import kotlinx.android.synthetic.main.activity_account_settings.*

/**
 * Account settings menu, opened from MyAccountActivity. It leads to the personal information and
 * change-password screens; when either reports RESULT_OK, the change is confirmed here and passed
 * on as this screen's result.
 */
class AccountSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.label_account_settings)

        linPersonalInformation.setOnClickListener { v -> onViewClicked(v) }
        linChangePassword.setOnClickListener { v -> onViewClicked(v) }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.linPersonalInformation -> startActivityForResult(Intent(this, EditPersonalInformationActivity::class.java), REQUEST_PERSONAL_INFORMATION)
            R.id.linChangePassword -> startActivityForResult(Intent(this, ChangePasswordActivity::class.java), REQUEST_CHANGE_PASSWORD)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both editors end with RESULT_OK after a successful save; a cancelled editor changes nothing.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == REQUEST_PERSONAL_INFORMATION || requestCode == REQUEST_CHANGE_PASSWORD)) {
            setResult(Activity.RESULT_OK)
            SnackbarHelper.showSnackbar(this, root, R.string.message_edit_profile_success)
        }
    }

    companion object {
        private const val REQUEST_PERSONAL_INFORMATION = 1
        private const val REQUEST_CHANGE_PASSWORD = 2
    }
}
