/*
 * Shared activity base that wraps the base context with ViewPump, treats the toolbar home item as
 * back navigation and acts on notification extras. It also toggles system bar visibility and
 * window touchability. For subclasses it caches bar heights read from ScreenUtils and one inflated
 * loading menu view.
 */
package com.zalbetec.comics.presentation.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.comics.util.helper.Navigator;
import com.zalbetec.commons.attributes.ScreenUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

  private float navigationBarHeight;
  private float actionBarHeight;
  private float statusBarHeight;
  private View loadingMenuView;

  @Override
  public boolean onOptionsItemSelected(MenuItem itemMenu) {
    int itemId = itemMenu.getItemId();
    // The toolbar up arrow is handled as a back press; every other item goes to the superclass.
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(itemMenu);
  }

  @Override
  public ActionBar getSupportActionBar() {
    // The assert checks only when assertions are enabled; otherwise a missing action bar comes
    // back as null, and both setTitle overloads then throw NullPointerException.
    assert super.getSupportActionBar() != null;
    return super.getSupportActionBar();
  }

  @Override
  public void setTitle(int resId) {
    getSupportActionBar().setTitle(resId);
  }

  @Override
  public void setTitle(CharSequence text) {
    getSupportActionBar().setTitle(text);
  }

  @Override
  protected void attachBaseContext(Context baseContext) {
    // Every view inflated in this activity goes through ViewPump's wrapped context.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(baseContext));
  }

  public void handleNotificationExtras(Bundle extras) {
    if (extras != null) {
      // A missing type reads as 0, which matches no case, so only the analytics step below can
      // run.
      int type = extras.getInt("type", 0);
      String content = extras.getString("content", null);

      switch (type) {
        case 3:
          Navigator.openPlayStore(this);
          break;
        case 8:
          // Case 8 needs a reference: MainActivity keeps it as a pending tab, NotificationActivity
          // returns it to its caller as a menu result and finishes, and any other activity ignores
          // it.
          String tabRef = extras.getString("reference", null);
          if (tabRef != null) {
            if (this instanceof MainActivity) {
              MainActivity activity = (MainActivity) this;
              activity.setPendingTabReference(tabRef);
            } else if (this instanceof NotificationActivity) {
              Intent result = new Intent();
              result.putExtra("extra_type", "menu");
              result.putExtra("extra_reference", tabRef);
              setResult(RESULT_OK, result);
              finish();
            }
          }
          break;
      }

      // Analytics is logged for every type, known or not, as long as content is present; the
      // reference may be null here.
      if (content != null) {
        String refId = extras.getString("reference", null);
        AnalyticsLogger.logOpenNotificationEvent(this, content, String.valueOf(type), refId);
      }
    }
  }

  /** Shows the system bars with a light status bar, or hides them in immersive mode. */
  protected void updateSystemUi(boolean showSystemBars) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (showSystemBars) {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }
    }
  }

  protected float getNavigationBarHeight() {
    // Zero marks a height not yet read, so a bar whose real height is 0 is queried again on every
    // call; the same holds for the two getters below.
    if (navigationBarHeight == 0) {
      navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
    }
    return navigationBarHeight;
  }

  protected float getActionBarHeight2() {
    if (actionBarHeight == 0) {
      actionBarHeight = ScreenUtils.getActionBarHeight(this);
    }
    return actionBarHeight;
  }

  protected float getStatusBarHeight() {
    if (statusBarHeight == 0) {
      statusBarHeight = ScreenUtils.getStatusBarHeight(this);
    }
    return statusBarHeight;
  }

  protected void setTouchable(boolean touchable) {
    if (touchable) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    } else {
      // With FLAG_NOT_TOUCHABLE set, the window ignores touch events until the flag is cleared.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
  }

  /**
   * The screens call this with false while a request runs and with true when it ends: the whole
   * window takes input only while true, so a form cannot be edited or sent twice meanwhile.
   */
  protected void setFullscreen(boolean fullscreen) {
    setTouchable(fullscreen);
  }

  protected View getLoadingMenuView() {
    // Inflated once without a parent and then reused, so every caller gets the same view instance.
    if (loadingMenuView == null) {
      loadingMenuView = LayoutInflater.from(this)
          .inflate(R.layout.item_loading_menu, null);
    }
    return loadingMenuView;
  }


}
