package com.zalbetec.comics.presentation.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.zalbetec.comics.R;
import com.zalbetec.commons.stateview.StateView;

import java.util.Objects;

import javax.inject.Inject;

/**
 * MVP base for dialog fragments. The presenter gets only a view attached, no router, and it is
 * detached in onDestroyView().
 */
public abstract class BaseMvpDialogFragment<P extends Contract.Presenter> extends BaseInjectFragment
    implements StateView.ActionClickListener, StateView.ForceUpdateListener {

  /**
   * MVP presenter.
   */
  private P presenter;

  /** The lifecycle of this dialog. */
  private LifecycleRegistry lifecycleRegistry;

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract void initViews(View root);

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract void setupViews(View view, Bundle savedInstanceState);

  /** Will be called on [onCreateView] lifecycle. */
  protected abstract void initData(Bundle arguments);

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
    } else {
      throw new UnsupportedOperationException("DialogFragment must implements MVP View");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Order: create the view, pass getArguments() to initData, then initViews and setupViews, so the data is
    // ready before the views are set up.
    View view = createView(inflater, container, savedInstanceState);
    initData(getArguments());
    initViews(view);
    setupViews(view, savedInstanceState);

    // Throws NullPointerException if getActivity() returns null.
    StateView stateView = StateView.attach(Objects.requireNonNull(getActivity()));
    if ("prod".contains(getString(R.string.label_flavor_xiaomi))) {
      stateView.setForceUpdateListener(this);
    }
    stateView.setActionClickListener(this);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }

  @Override
  public Lifecycle getLifecycle() {
    // The fragment's own registry, which the fragment manager moves through the dialog's states.
    lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    return lifecycleRegistry;
  }

  @Override
  public void onForceUpdate() {
    timber.log.Timber.e("onForceUpdateListener BaseMvpActivity");
    // If no app handles the link, the exception is dropped with no feedback.
    try {
      startActivity(
          new Intent(Intent.ACTION_VIEW,
              Uri.parse(getString(R.string.label_mi_store)))
      );
    } catch (ActivityNotFoundException e) {
    }
  }

  @Override
  public void onActionClick(int ctaAction, int actionType) {

  }
}
