/*
 * Routes the presenter through attachPresenter, which binds the view and throws without
 * Contract.View2.
 */
package com.zalbetec.comics.presentation.base;

public final class BaseMvpDialogFragment_MembersInjector<P extends Contract.Presenter> {
  public static <P extends Contract.Presenter> void injectPresenter(
      BaseMvpDialogFragment<P> instance,
      P presenter) {
    instance.attachPresenter(presenter);
  }
}
