/*
 * Collects a feedback form (name, a type picked from a radio group, contact email or phone, and a
 * detailed message) and passes it to the presenter for sending. Text watchers revalidate the
 * edited field after each change, and the send button is enabled only while all three text fields
 * report valid. The presenter drives the screen back through showLoading, showError and
 * showFeedbackSent. These show snackbars on the coordinator root, toggle the form and fullscreen
 * state, and close the activity once the success snackbar is dismissed.
 */
package com.zalbetec.comics.presentation.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity;
import com.zalbetec.comics.util.helper.SnackbarHelper;
import com.zalbetec.comics.util.ui.ZalbetecTextInputLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import dagger.android.AndroidInjection;

public class FeedbackActivity extends BaseKeyboardMvpActivity<FeedbackContract.FeedbackPresenterContract>
        implements FeedbackContract.FeedbackView {

    /**
     * Anchor for every snackbar, and the view returned to the base class by getKeyboardRootView.
     */
    private CoordinatorLayout root;
    private Toolbar toolbar;
    private ZalbetecTextInputLayout nameLayout;
    private RadioGroup radioGroup;
    private ZalbetecTextInputLayout detailMessageLayout;
    private ZalbetecTextInputLayout emailPhoneLayout;

    private Button sendButton;
    /**
     * Resolved once in initViews, so showLoading and showFeedbackSent must not run before it.
     */
    private String sendingMessage;
    private String successMessage;

    @Override
    public void showError(int id, int status, String messageResource) {
        SnackbarHelper.showSnackbar(this, root, messageResource);
    }

    @Override
    public void showLoading(int id, boolean enabled) {
        // Only the start of loading shows the sending snackbar and hides the keyboard; the end of
        // loading just restores the form and leaves messages to showError or showFeedbackSent.
        if(enabled){
            SnackbarHelper.showSnackbar(this, root, sendingMessage);
            hideKeyboardFromActivity(this);
        }

        // Both calls take the inverse flag: while loading, setFullscreen(false) and a disabled
        // form; when loading ends, setFullscreen(true) and an enabled form.
        setFullscreen(!enabled);
        setFormEnabled(!enabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onKeyboardHidden() {

    }

    @Override
    protected void initViews(){
        root         = findViewById(R.id.root);
        toolbar      = findViewById(R.id.toolbar);
        nameLayout        = findViewById(R.id.tilName);
        radioGroup        = findViewById(R.id.rg);
        detailMessageLayout = findViewById(R.id.tilDetailMessage);
        emailPhoneLayout = findViewById(R.id.tilEmailPhone);
        sendButton        = findViewById(R.id.btnSend);

        final TextInputEditText etName  = findViewById(R.id.etName);
        final TextInputEditText etDetailMessage  = findViewById(R.id.etDetailMessage);
        final TextInputEditText etEmailPhone  = findViewById(R.id.etEmailPhone);

        // The watchers below act only in afterTextChanged, once the edit is applied, so validation
        // sees the current text.
        sendButton.setOnClickListener(this::onSendClicked);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validateName(s);
            }
        });

        etDetailMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validateDetailMessage(s);
            }
        });

        etEmailPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validateEmailPhone(s);
            }
        });

        sendingMessage = getString(R.string.message_sending_feedback);
        successMessage = getString(R.string.message_send_feedback_success);
    }

    private void onSendClicked(View v) {
        sendFeedback();
    }

    @Override
    public void initExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        // Needs toolbar already assigned by initViews; after setSupportActionBar the action bar is
        // non-null, which the suppressed inspection relies on.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    protected void onKeyboardShown(int keyboardHeight) {

    }

    @Override
    protected ViewGroup getKeyboardRootView() {
        return root;
    }

    @Override
    public void showFeedbackSent() {
        // The screen closes only when this snackbar is dismissed, so the success message stays
        // visible; fullscreen is switched off just before finishing.
        final Snackbar feedbackSentSnackbar = SnackbarHelper.showSnackbar(this, root, successMessage);
        //noinspection unchecked
        feedbackSentSnackbar.addCallback(new Snackbar.Callback(){
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                setFullscreen(false);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the default back handling runs.
        if(isKeyboardVisible()){
            hideKeyboardFromActivity(this);
        }

        super.onBackPressed();
    }

    public void sendFeedback(){
        // The type sent is the label text of the checked radio button, not its id, so relabelling
        // a button changes what the presenter receives.
        RadioButton selectedRadioButton = findViewById(radioGroup.getCheckedRadioButtonId());
        String type = selectedRadioButton.getText().toString();

        // Nothing is validated here; sending relies on the send button state set by the watchers
        // and setFormEnabled.
        getPresenter().sendFeedback(type, nameLayout.getText(),
                emailPhoneLayout.getText(), detailMessageLayout.getText());
    }

    @SuppressWarnings("unused")
    void validateName(CharSequence charSequence) {
        // Only the edited field is revalidated; the other two keep their last result, and the
        // button is enabled only when all three are valid at once.
        nameLayout.validate(3, false);
        updateSendButton(nameLayout.isValid() && detailMessageLayout.isValid() && emailPhoneLayout.isValid());
    }

    @SuppressWarnings("unused")
    void validateDetailMessage(CharSequence charSequence) {
        detailMessageLayout.validate(3, false);
        updateSendButton(nameLayout.isValid() && detailMessageLayout.isValid() && emailPhoneLayout.isValid());
    }

    @SuppressWarnings("unused")
    void validateEmailPhone(CharSequence charSequence) {
        emailPhoneLayout.validate(3, false);
        updateSendButton(nameLayout.isValid() && detailMessageLayout.isValid() && emailPhoneLayout.isValid());
    }

    private void updateSendButton(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * Sets the send button directly, replacing the validity-based state from updateSendButton;
     * while disabled the button is drawn at 60% opacity.
     */
    public void setFormEnabled(boolean enabled){
        nameLayout.setEnabled(enabled);
        detailMessageLayout.setEnabled(enabled);
        emailPhoneLayout.setEnabled(enabled);
        radioGroup.setEnabled(enabled);

        sendButton.setEnabled(enabled);
        sendButton.setAlpha(enabled ? 1.0f : .60f);
    }
}
