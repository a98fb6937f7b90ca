/*
 * MVP activity base built on the injecting activity. Injection binds the presenter as view and
 * router before the layout exists. onCreate then sets the layout, calls the subclass hooks in a
 * fixed order and attaches a StateView for action and update callbacks. The session tracker has
 * this screen as a view state listener while it is resumed, and the presenter is detached on
 * destroy.
 */
package com.zalbetec.comics.presentation.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.Navigator;
import com.zalbetec.commons.stateview.StateView;

import javax.inject.Inject;

public abstract class BaseMvpActivity<P extends Contract.Presenter> extends BaseInjectActivity
    implements BasePresenter.PresenterListener, StateView.ActionClickListener, StateView.ForceUpdateListener {

  /**
   * MVP presenter.
   */
  private P presenter;

  /**
   * Session tracker, cleared on logout.
   */
  @Inject
  Session tracker;


  /** Lazily created lifecycle of this screen. */
  private LifecycleRegistry lifecycleRegistry;

  protected abstract int getLayoutId();
  protected abstract void initViews();
  /** Will be called on [onCreate] lifecycle. */
  protected abstract void initExtras(Bundle extras);
  protected abstract void initSavedState(Bundle savedInstanceState);

  protected P getPresenter() {
    return presenter;
  }

  @Inject
  public void attachPresenter(P presenter) {
    this.presenter = presenter;

    // Throws UnsupportedOperationException unless the activity implements Contract.View2, so a
    // subclass that lacks it fails as soon as injection runs.
    if (this instanceof Contract.View2) {
      presenter.attachView((Contract.View2) this);
      this.presenter.attachRouter(this);
    } else {
      throw new UnsupportedOperationException("Activity must implements MVP View");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate runs the injection in BaseInjectActivity, so the presenter is attached before
    // any view exists.
    super.onCreate(savedInstanceState);

    setContentView(getLayoutId());

    initViews();

    // Receives null when the intent carries no extras.
    initExtras(getIntent().getExtras());

    initSavedState(savedInstanceState);

    StateView stateView = StateView.attach(this);

    // True only when the flavor label is a substring of "prod"; only then is the force update
    // callback registered.
    if ("prod".contains(getString(R.string.label_flavor_xiaomi))) {
      stateView.setForceUpdateListener(this);
    }
    stateView.setActionClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (this instanceof Session.ViewStateListener) {
      tracker.addViewStateListener((Session.ViewStateListener) this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (this instanceof Session.ViewStateListener) {
      // Pairs with the add in onResume, so the listener is registered only while this screen is
      // resumed.
      tracker.removeViewStateListener();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  @Override
  public void onUserLogout() {
    tracker.clearSession();
    Navigator.openLogin(this);
  }

  @Override
  public void showVerificationDialog() {
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      VerificationDialogFragment.newInstance()
          .show(getSupportFragmentManager(), "verification_dialog");
    }
  }

  @Override
  public Lifecycle getLifecycle() {
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new LifecycleRegistry(this);
    }
    return lifecycleRegistry;
  }

  public Session getTracker() {
    return tracker;
  }

  @Override
  public void onActionClick(int cta, int actionId) {

  }

  @Override
  public void onForceUpdate() {
    try {
      startActivity(
          new Intent(Intent.ACTION_VIEW,
              Uri.parse(getString(R.string.label_mi_store)))
      );
    } catch (ActivityNotFoundException anfe) {
      // A missing store app is only logged; no fallback is shown.
      timber.log.Timber.e("mi market app is missing");
    }
  }
}
