package com.zalbetec.commons.attributes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;

/**
 * Screen sizes and density conversions, in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp in pixels, rounded: 16 dp on a density of 2.625 gives 42. */
    public static int dpToPx(Resources resources, float dp) {
        return Math.round(dp(resources, dp));
    }

    public static int dpToPx(Resources resources, int dp) {
        return dpToPx(resources, (float) dp);
    }

    /** dp in pixels, unrounded. */
    public static float dp(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** The system status bar. */
    public static int statusBarHeight(Context context) {
        return systemDimension(context.getResources(), "status_bar_height");
    }

    /**
     * The height the activity's window has below the status bar, e.g. 1800 on a 1920 px screen
     * with a 120 px status bar.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.height() > 0) return frame.height();
        return screenHeight(activity) - statusBarHeight(activity);
    }

    /** The system navigation bar, 0 on devices without one. */
    public static int getNavigationBarHeight(Activity activity) {
        return systemDimension(activity.getResources(), "navigation_bar_height");
    }

    /** The theme's action bar size, 0 when the theme has none. */
    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    private static int systemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
