/*
 * Dialog that starts email verification. Tapping the verify button asks the presenter to load the
 * email, and the presenter's callbacks drive the rest: showLoading and showError animate the
 * progress button, showEmail shows the done state and asks for the code to be sent after a delay,
 * and openVerificationInput opens the code-entry screen with the email and closes the dialog.
 * Cancel is disabled from showEmail until openVerificationInput so the dialog cannot be dismissed
 * while the send is pending.
 */
package com.zalbetec.comics.presentation.verificationdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.commons.attributes.AttributeUtils;

import dagger.android.support.AndroidSupportInjection;

public class VerificationDialogFragment extends
    BaseMvpDialogFragment<VerificationDialogContract.Presenter> implements
    VerificationDialogContract.View {

  private CircularProgressButton verifyButton;
  private TextView cancelView;

  /**
   * Resolved once in initViews and used as the fill colour of the button's done state.
   */
  private int accentColor;

  public static VerificationDialogFragment newInstance() {
    Bundle args = new Bundle();
    VerificationDialogFragment fragment = new VerificationDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only type 0, the verify button, is handled; any other type is ignored.
   */
  @Override
  public void showError(int type, int code, String message) {
    switch (type) {
      case 0:
        verifyButton.revertAnimation();
        break;
    }
  }

  @Override
  public void showLoading(int type, boolean show) {
    // Hiding (show false) does nothing here; the button returns to normal only through showError.
    switch (type) {
      case 0:
        if (show) verifyButton.startAnimation();
        break;
    }
  }

  @Override
  public void injectDependencies() {
    AndroidSupportInjection.inject(this);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_verification_required, container, false);
  }

  @Override
  protected void initViews(View contentView) {
    verifyButton = contentView.findViewById(R.id.btnVerify);
    cancelView = contentView.findViewById(R.id.txvCancel);

    accentColor = ContextCompat.getColor(
        contentView.getContext(),
        R.color.orange
    );

    // Both clicks go to one handler that branches on the view id.
    verifyButton.setOnClickListener(v -> onButtonClick(v));
    cancelView.setOnClickListener(v -> onButtonClick(v));
  }

  @Override
  public void setupViews(View contentView, Bundle savedState) {

  }

  @Override
  public void initData(Bundle bundle) {

  }

  /**
   * Called with the loaded email; cancel stays disabled until openVerificationInput re-enables it.
   */
  @Override
  public void showEmail(String email) {
    cancelView.setEnabled(false);
    // Show the done state on the button before the code is sent
    verifyButton.doneLoadingAnimation(
        accentColor,
        AttributeUtils
            .getDrawable(getActivity(), R.drawable.ic_check_white)
    );
    // Passes 2000 as the delay, so the done state stays visible before the code is sent.
    getPresenter().sendCodeAfterDelay(email, 2000);
  }

  @Override
  public void openVerificationInput(String email) {
    cancelView.setEnabled(true);
    Intent intent = new Intent(getActivity(), VerificationInputActivity.class);
    // VerificationInputActivity reads this "email" extra in initExtras, so the key must match
    // there.
    intent.putExtra("email", email);
    startActivity(intent);
    // Dismissing only while the fragment is attached avoids acting on a detached dialog.
    if (isAdded()) dismiss();
  }

  private void onButtonClick(View v) {
    switch (v.getId()) {
      case R.id.btnVerify:
        getPresenter().loadEmail();
        break;
      case R.id.txvCancel:
        if (isAdded()) dismiss();
        break;
    }
  }

}
