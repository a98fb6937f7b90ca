/*
 * Activity base that watches global layout passes to tell when the soft keyboard opens or closes.
 * It reports only changes, through onKeyboardShown and onKeyboardHidden. The listener is attached
 * to the subclass's root view on each resume and removed on pause, and the listenerAttached flag
 * keeps it from being added twice. Helpers show or hide the keyboard through InputMethodManager.
 */
package com.zalbetec.comics.presentation.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class BaseKeyboardMvpActivity<P extends Contract.Presenter>
    extends BaseMvpActivity<P> {

  private int keyboardHeight;
  private boolean keyboardVisible;
  private boolean listenerAttached = false;
  private ViewGroup rootView;

  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      Rect r = new Rect();

      getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

      // Height not covered by the visible frame and the system bars is taken by the keyboard.
      keyboardHeight = (int) (rootView.getRootView().getHeight()
          - (getActionBarHeight2() + getNavigationBarHeight() + r.height()));
      // Example: root height 2000, action bar 150, navigation bar 100 and visible frame 1000 give
      // 750, so the keyboard counts as shown with height 750; zero or less counts as hidden.
      // Callbacks fire only when the visible flag changes.
      if (keyboardHeight <= 0) {
        if (keyboardVisible) {
          keyboardVisible = false;
          onKeyboardHidden();
        }
      } else {
        if (!keyboardVisible) {
          // The callback runs before the flag is set, so isKeyboardVisible() still returns false
          // inside onKeyboardShown; the hidden branch sets the flag first.
          onKeyboardShown(keyboardHeight);
          keyboardVisible = true;
        }
      }
    }
  };

  protected abstract void onKeyboardShown(int keyboardHeight);

  protected abstract void onKeyboardHidden();

  protected abstract ViewGroup getKeyboardRootView();

  @Override
  protected void onResume() {
    super.onResume();
    listenKeyboard(getKeyboardRootView());
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (listenerAttached) {
      rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      listenerAttached = false;
    }
  }

  /**
   * Ignored while a listener is attached, so a different root view takes effect only after onPause
   * has removed the old one.
   */
  protected void listenKeyboard(ViewGroup rootView) {
    if (listenerAttached) {
      return;
    }

    this.rootView = rootView;
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    listenerAttached = true;
  }

  protected void showKeyboard(EditText editText) {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  protected void showKeyboardForced(EditText editText) {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
  }

  protected void hideKeyboard(EditText editText) {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }

  protected void hideKeyboardFromActivity(Activity activity) {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    View view = activity.getCurrentFocus();
    if (view == null) {
      view = new View(activity);
    }

    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }


  protected boolean isKeyboardVisible() {
    return keyboardVisible;
  }
}
