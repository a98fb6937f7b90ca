/*
 * Lets the user request a password reset for an email address. The typed email is validated after
 * every edit. A tap on the send container validates it again and hands it to the presenter only if
 * that check passes. The presenter reports back through showLoading, showError and showResetSent,
 * which show snackbars on the coordinator root, lock or unlock the form, and close the screen
 * after the success snackbar is dismissed.
 */
package com.zalbetec.comics.presentation.forgotpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity;
import com.zalbetec.comics.util.helper.SnackbarHelper;
import com.zalbetec.comics.util.ui.ZalbetecTextInputLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import dagger.android.AndroidInjection;

public class ForgotPasswordActivity extends BaseKeyboardMvpActivity<ForgotPasswordContract.ForgotPasswordPresenterContract>
        implements ForgotPasswordContract.ForgotPasswordView {

    private CoordinatorLayout root;
    private Toolbar toolbar;
    private TextInputEditText emailEditText;
    private ZalbetecTextInputLayout emailLayout;
    /**
     * A LinearLayout serves as the send button; its click listener, enabled flag and alpha are
     * what setFormEnabled toggles.
     */
    private LinearLayout sendButtonContainer;

    private String successMessage;
    private String waitMessage;

    @Override
    public void showError(int id, int status, String messageResource) {
        SnackbarHelper.showSnackbar(this, root, messageResource);
    }

    @Override
    public void showLoading(int id, boolean enabled) {
        // Only the start of loading shows the wait snackbar and hides the keyboard; in both states
        // fullscreen and form enabling are set to the inverse of the flag.
        if(enabled){
            SnackbarHelper.showSnackbar(this, root, waitMessage);
            hideKeyboardFromActivity(this);
        }

        setFullscreen(!enabled);
        setFormEnabled(!enabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onKeyboardHidden() { }

    @Override
    protected ViewGroup getKeyboardRootView() {
        return root;
    }

    @Override
    protected void initViews(){
        toolbar = findViewById(R.id.toolbar);
        emailEditText = findViewById(R.id.edtEmail);
        emailLayout = findViewById(R.id.tilEmail);
        sendButtonContainer = findViewById(R.id.linBtnForgotPass);
        root = findViewById(R.id.root);

        sendButtonContainer.setOnClickListener(this::onSendClicked);

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validateEmail(s);
            }
        });

        successMessage = getString(R.string.message_forgot_password_success);
        waitMessage = getString(R.string.message_please_wait);
    }

    private void onSendClicked(View v) {
        sendPasswordReset();
    }

    @Override
    public void initExtras(Bundle savedInstanceState) { }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    protected void onKeyboardShown(int keyboardHeight) { }

    public void sendPasswordReset() {
        // The send path acts on validate's result, while validateEmail discards it, so invalid
        // text can be typed but is not sent.
        if(emailLayout.validate(2, false)){
            // The raw text is read from the edit text itself, not through the layout.
            getPresenter().sendResetPassword(emailEditText.getText().toString());
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setFormEnabled(boolean enabled){
        emailLayout.setEnabled(enabled);
        emailEditText.setEnabled(enabled);

        sendButtonContainer.setEnabled(enabled);
        // While disabled, the container is drawn at 60% opacity.
        sendButtonContainer.setAlpha(enabled ? 1f : 0.6f);

    }

    @Override
    public void showResetSent() {
        // The field is cleared before the success snackbar appears; the activity finishes only
        // when that snackbar is dismissed.
        emailLayout.clearText();
        Snackbar forgotSuccessSnackbar = SnackbarHelper.showSnackbar(this, root, successMessage);

        //noinspection unchecked
        forgotSuccessSnackbar.addCallback(new Snackbar.Callback(){
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                finish();
            }
        });
    }

    @SuppressWarnings("unused")
    void validateEmail(CharSequence charSequence) {
        // Runs after each edit to update the field's validation state; the returned result is
        // ignored.
        emailLayout.validate(2, false);
    }
}
