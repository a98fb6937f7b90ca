/*
 * Static hooks that set the tracker field and route the presenter through attachPresenter.
 * Injecting the presenter therefore also binds view and router, or throws if the activity is not a
 * Contract.View2.
 */
package com.zalbetec.comics.presentation.base;

import com.zalbetec.comics.util.analytics.Session;

public final class BaseMvpActivity_MembersInjector<P extends Contract.Presenter> {
  public static <P extends Contract.Presenter> void injectTracker(
      BaseMvpActivity<P> instance,
      Session tracker) {
    instance.tracker = tracker;
  }

  public static <P extends Contract.Presenter> void injectPresenter(
      BaseMvpActivity<P> instance,
      P presenter) {
    instance.attachPresenter(presenter);
  }
}
