/*
 * Static hooks that set the fragment's tracker field and pass the presenter to attachPresenter, so
 * injection binds view and router or throws if the fragment is not a Contract.View2.
 */
package com.zalbetec.comics.presentation.base;

import com.zalbetec.comics.util.analytics.Session;

public final class BaseMvpFragment_MembersInjector<P extends Contract.Presenter> {
  public static <P extends Contract.Presenter> void injectTracker(
      BaseMvpFragment<P> instance,
      Session tracker) {
    instance.tracker = tracker;
  }

  public static <P extends Contract.Presenter> void injectPresenter(
      BaseMvpFragment<P> instance,
      P presenter) {
    instance.attachPresenter(presenter);
  }
}
