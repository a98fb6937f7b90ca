package com.zalbetec.comics.presentation.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.Navigator;
import com.zalbetec.commons.stateview.StateView;

import java.util.Objects;

import javax.inject.Inject;

/**
 * MVP base for fragments. The presenter is bound as view and router at injection. The session
 * listener is added after the view is created and removed in onDestroyView(), together with the presenter
 * detach.
 */
public abstract class BaseMvpFragment<P extends Contract.Presenter> extends BaseFragment
    implements BasePresenter.PresenterListener, StateView.ActionClickListener, StateView.ForceUpdateListener {

  /**
   * Session tracker, cleared on logout.
   */
  @Inject
  Session tracker;

  private P presenter;

  /** The lifecycle of this fragment. */
  private LifecycleRegistry lifecycleRegistry;

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract void initSavedState(Bundle savedInstanceState);

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract void initViews(View root);

  /** Will be called on [onViewCreated] lifecycle. */
  protected abstract void setupViews(View view, Bundle savedInstanceState);

  @Override
  protected abstract void injectDependencies();

  protected P getPresenter() {
    return presenter;
  }

  /**
   * Throws UnsupportedOperationException unless the subclass implements Contract.View.
   */
  @Inject
  public void attachPresenter(P presenter) {
    this.presenter = presenter;

    if (this instanceof Contract.View2) {
      presenter.attachView((Contract.View2) this);
      presenter.attachRouter(this);
    } else {
      throw new UnsupportedOperationException("Fragment must implements MVP View");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = createView(inflater, container, savedInstanceState);
    // initSavedState receives getArguments(), not savedInstanceState.
    initSavedState(getArguments());
    initViews(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews(view, savedInstanceState);
    // Registered here and removed in onDestroyView(). Fragments that do not implement
    // Session.ViewStateListener skip both steps.
    if (this instanceof Session.ViewStateListener) {
      tracker.addViewStateListener((Session.ViewStateListener) this);
    }

    StateView stateView = StateView.attach(Objects.requireNonNull(getActivity()));
    if ("prod".contains(getString(R.string.label_flavor_xiaomi))) {
      stateView.setForceUpdateListener(this);
    }
    stateView.setActionClickListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (this instanceof Session.ViewStateListener) {
      tracker.removeViewStateListener();
    }
    presenter.detachView();
  }

  @Override
  public void onUserLogout() {
    tracker.clearSession();
    Navigator.openLogin(getActivity());
  }

  @Override
  public void showVerificationDialog() {
    // Shown only when resumed, as in the activity version. Calls made while paused or stopped are
    // dropped, because showing a dialog after the state is saved can throw IllegalStateException.
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      VerificationDialogFragment.newInstance()
          .show(getChildFragmentManager(), "verification_dialog");
    }
  }

  @Override
  public Lifecycle getLifecycle() {
    // The fragment's own registry, which the fragment manager moves through the fragment's states.
    lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    return lifecycleRegistry;
  }

  public Session getTracker() {
    return tracker;
  }

  @Override
  public void onActionClick(int btnId, int actionId) {

  }

  @Override
  public void onForceUpdate() {
    timber.log.Timber.e("onForceUpdateListener BaseMvpActivity");
    try {
      startActivity(
          new Intent(Intent.ACTION_VIEW,
              Uri.parse(getString(R.string.label_mi_store)))
      );
    } catch (ActivityNotFoundException e) {
      // Throws NullPointerException if getActivity() is null when the store app is missing.
      showMarketFallback(Objects.requireNonNull(getActivity()));
    }
  }

  private static void showMarketFallback(Context mContext) {
  }
}
