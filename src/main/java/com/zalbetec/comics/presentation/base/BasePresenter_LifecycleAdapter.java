/*
 * Lifecycle adapter that turns each lifecycle event into the matching BasePresenter call, from
 * onCreate through onDestroy.
 */
package com.zalbetec.comics.presentation.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BasePresenter_LifecycleAdapter implements GeneratedAdapter {

  final BasePresenter presenter;

  BasePresenter_LifecycleAdapter(BasePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Passes flagged onAny call nothing here, so each event reaches the presenter only through its
    // own branch below.
    if (onAny) {
      return;
    }

    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, the call runs only if approveCall accepts this method name and call type 1;
      // without a logger it always runs. The other branches follow the same pattern.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        presenter.onCreate();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        presenter.onStart();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        presenter.onResume();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        presenter.onPause();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        presenter.onStop();
      }
      return;
    }

    // Events not matched by any branch fall through with no call.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        presenter.onDestroy();
      }
      return;
    }
  }
}
