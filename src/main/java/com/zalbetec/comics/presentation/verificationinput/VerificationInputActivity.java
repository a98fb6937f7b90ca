/*
 * Screen where the user types the emailed verification code. The email comes from the "email"
 * extra, and a full PIN entry is sent to the presenter's verifyCode. The presenter answers through
 * showLoading, showError, showVerificationResult and showEmail. A resend tap asks the presenter to
 * load the email again; its showEmail answer starts a 30 countdown that keeps resend disabled. A
 * link in the change-email label opens the profile editor. On return, the email and confirmation
 * state are re-read from the tracker's user. The activity finishes when a dialog that reports to
 * it as OnDismissListener is dismissed.
 */
package com.zalbetec.comics.presentation.verificationinput;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.util.helper.SnackbarHelper;
import com.zalbetec.comics.util.ui.LoadingDialog;
import com.zalbetec.comics.util.ui.VerifiedDialogFragment;

import dagger.android.AndroidInjection;

public class VerificationInputActivity extends BaseMvpActivity<VerificationInputContract.Presenter> implements
    DialogInterface.OnDismissListener,
    PinEntryEditText.OnPinEnteredListener,
    VerificationInputContract.View {

  private String email;

  private CoordinatorLayout rootLayout;
  private Toolbar toolbar;

  private TextView emailView;
  private PinEntryEditText codeInput;
  private TextView resendView;
  private TextView changeEmailView;

  /**
   * The four labels are read once in initViews and reused by the countdown and the change-email
   * link.
   */
  private String resendLabel;
  private String resendCountLabel;
  private String changeEmailLabel;
  private String hereLabel;

  private int accentColor;

  /**
   * Latest loading dialog; it stays null until a loading state is first shown while resumed.
   */
  private LoadingDialog loadingFragment;

  @Override
  protected void initViews() {
    rootLayout = findViewById(R.id.root);
    toolbar = findViewById(R.id.toolbar);

    emailView = findViewById(R.id.txvEmail);
    codeInput = findViewById(R.id.edtCode);
    resendView = findViewById(R.id.txvResend);
    changeEmailView = findViewById(R.id.txvChangeEmail);

    resendView.setOnClickListener(this::onResendClick);

    resendLabel = getString(R.string.label_verification_resend);
    resendCountLabel = getString(R.string.label_verification_resend_count);
    changeEmailLabel = getString(R.string.label_verification_change_email);
    hereLabel = getString(R.string.label_verification_here);

    accentColor = ContextCompat.getColor(this, R.color.orange);
  }

  private void onResendClick(View v) {
    resendCode();
  }

  @Override
  public void initExtras(Bundle extras) {
    // The key matches the extra that VerificationDialogFragment puts into the intent.
    email = extras.getString("email");
  }

  @Override
  public void initSavedState(Bundle savedState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Uses the email from the extras, so initExtras must have run before this.
    displayEmail(email);

    codeInput.setOnPinEnteredListener(this);

    // Make the part of the label from the "here" word onwards a link to the profile editor
    Spannable content = Spannable.Factory.getInstance().newSpannable(changeEmailLabel);
    ClickableSpan clickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        startActivityForResult(
            new Intent(VerificationInputActivity.this, EditPersonalInformationActivity.class),
            0
        );
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(accentColor);
        ds.setUnderlineText(false);
      }
    };
    // The change-email label must contain the here label; with the here label starting at 16 in a
    // 20-character label, the link covers characters 16 to 20, and if it is missing, start is -1.
    int start = changeEmailLabel.indexOf(hereLabel);
    content.setSpan(
        clickSpan,
        start,
        changeEmailLabel.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );
    changeEmailView.setText(content);
    // Without LinkMovementMethod the span is drawn but taps on it are not handled.
    changeEmailView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_verification_input;
  }

  @Override
  public void injectDependencies() {
    AndroidInjection.inject(this);
  }

  @Override
  public void showError(int type, int code, String message) {
    // Type 0 is a wrong code: the error is shown on the input and the input is cleared so a new
    // PIN can be entered. Type 1 is a general message shown in a snackbar.
    switch (type) {
      case 0:
        codeInput.setError(message);
        codeInput.setText("");
        break;
      case 1:
        SnackbarHelper.showSnackbar(this, rootLayout, message);
        break;
    }
  }

  @Override
  public void showLoading(int type, boolean show) {
    switch (type) {
      case 0:
        // Full screen is turned off while loading and turned back on when loading ends.
        setFullscreen(!show);
        if (show) {
          // The dialog is shown only when resumed, so no fragment is added after the state may
          // have been saved; otherwise the loading state shows no dialog.
          if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            loadingFragment = new LoadingDialog();
            loadingFragment.showDialog(getSupportFragmentManager(), "loadingFragment", false);
          }
        } else {
          dismissLoading();
        }
        break;
      case 1:
        // Type 1 is the resend request: the link is dimmed to 0.6 and disabled until it ends.
        resendView.setAlpha(show ? 0.6f : 1f);
        resendView.setEnabled(!show);
        break;
    }
  }

  private void dismissLoading() {
    // Safe to call before any dialog exists or after it has already closed.
    if (loadingFragment == null) return;
    if (loadingFragment.isAdded()) loadingFragment.dismiss();
  }

  @Override
  public void showVerificationResult(UserAccount userAccount) {
    dismissLoading();
    // The verified dialog appears only if the returned account is confirmed; otherwise the screen
    // stays open.
    showVerifiedDialog(userAccount.isConfirmed());
  }

  @Override
  public void showEmail(String email) {
    SnackbarHelper.showSnackbar(this, rootLayout, R.string.message_verification_resent);
    // Each successful resend starts a new countdown of 30.
    showCountdown(30);
    displayEmail(email);
  }

  @Override
  public void showCountdown(long duration) {
    // Logs each step the countdown receives.
    timber.log.Timber.d("setRemainingResendDuration() called with: remainingDuration = [%d]", duration);
    if (duration > 0) {
      // With duration 30 the text is resendLabel followed by resendCountLabel formatted with 30,
      // so resendCountLabel needs one specifier that accepts a long.
      String countdownText = resendLabel + String.format(resendCountLabel, duration);
      resendView.setText(countdownText);
      resendView.setAlpha(0.6f);
      resendView.setEnabled(false);
      // The next step is left to the presenter; the view only shows the duration it is given.
      getPresenter().startCountdown(duration);
    } else {
      // A zero or negative duration ends the countdown and makes resend available again.
      resendView.setText(resendLabel);
      resendView.setAlpha(1f);
      resendView.setEnabled(true);
    }
  }

  private void displayEmail(String email) {
    // Keeps the field in sync with what is shown, including after a resend or a profile edit.
    this.email = email;
    emailView.setText(email);
  }

  @Override
  public void onPinEntered(CharSequence pin) {
    getPresenter().verifyCode(pin.toString());
  }

  public void resendCode() {
    getPresenter().loadEmail();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The email may have been changed in the profile editor
    if (resultCode == Activity.RESULT_OK && requestCode == 0) {
      displayEmail(getTracker().getUser().getEmail());
      showVerifiedDialog(getTracker().getUser().isConfirmed());
    }
  }

  private void showVerifiedDialog(boolean show) {
    // Returns at once if not confirmed; the dialog is also skipped when the activity is not
    // resumed.
    if (!show) return;
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      new VerifiedDialogFragment().show(getSupportFragmentManager(), "verifiedFragment");
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Closing the verified dialog ends this screen.
    finish();
  }

}
