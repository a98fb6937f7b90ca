/*
 * Shows loading and error overlays in place of a zero-size placeholder view that is never drawn
 * and sits in a parent ViewGroup. The static attach methods create the placeholder and add it to
 * an Activity's content frame or to a given group. showLoading and showError then lazily inflate
 * the overlay layouts through inflateStateView, which inserts each one into the same parent at the
 * placeholder's index. showError styles the error view from an int state code via StyleFactory, or
 * only wires a click listener when a custom error layout was set. Showing one overlay hides the
 * other, and changes are reported to a StateChangeListener.
 */
package com.zalbetec.commons.stateview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalbetec.commons.R;
import com.zalbetec.commons.attributes.ScreenUtils;

/**
 * 用於反應[STATE]狀態:
 * <ul>
 * <li>Loading</li>
 * <li>Error:
 * <ul>
 * <li>Server Error</li>
 * <li>Network Error</li>
 * </ul>
 * </li>
 * <li>Empty</li>
 * </ul>
 */
public class StateView extends View {
    /**
     * Turns a style resource into icon, texts and button settings for the default error layout.
     */
    private final StyleFactory styleFactory = new StyleFactory();
    /**
     * Chooses how setErrorStyle wires clicks: negative means style the default layout by state, 0
     * makes the whole error view clickable, and a positive value is the id of the clickable child.
     */
    private int errorViewId = -1;
    /**
     * Layout params used only when the parent is a RelativeLayout; inflateStateView copies the
     * placeholder's margins into them.
     */
    private LinearLayout.LayoutParams layoutParams;
    private View loadingView;
    private View errorView;
    private ActionClickListener actionListener;
    private StateChangeListener stateChangeListener;
    private ForceUpdateListener forceUpdateListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without XML attributes the params fill the parent; with them, width and height come from
        // the layout_width and layout_height attributes.
        if (attrs == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(context, attrs);
        }
    }

    public static StateView attach(Activity activity) {
        return attach(activity, true);
    }

    public static StateView attach(Activity activity, boolean transparentActionBar) {
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The flag is inverted, so attach(activity) with its default of true adds no top offset,
        // and passing false pushes the view below the action bar.
        return attach(parent, !transparentActionBar);
    }

    public static StateView attach(ViewGroup parent) {
        return attach(parent, false);
    }

    /**
     * Adding to the parent must come before fitBelowActionBar, which edits the layout params the
     * parent assigns on addView.
     */
    public static StateView attach(ViewGroup parent, boolean fitAboveActionBar) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView);
        if (fitAboveActionBar) {
            stateView.fitBelowActionBar();
        }
        return stateView;
    }

    /**
     * Accepts any View but only works for a ViewGroup, throwing ClassCastException otherwise.
     */
    public static StateView attach(View parent) {
        if (parent instanceof ViewGroup) {
            return attach((ViewGroup) parent);
        } else {
            throw new ClassCastException("view must be ViewGroup");
        }
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, falls back to the web
     * page through openUrl.
     */
    public static void openStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalbetec.comics")));
        } catch (ActivityNotFoundException anf) {
            openUrl(context, "https://play.google.com/store/apps/details?id=com.zalbetec.comics");
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts the intent only when some activity resolves it; otherwise nothing happens and no
        // exception is thrown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The placeholder always measures 0 by 0, so it takes no space and only marks a position
        // in its parent.
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Do not draw
    }

    @Override
    public void draw(Canvas canvas) {
        // Do not draw
    }

    /**
     * The placeholder itself is left unchanged because super is not called; the value is applied
     * to whichever overlays have been inflated.
     */
    @Override
    public void setVisibility(int visibility) {
        setViewVisibility(errorView, visibility);
        setViewVisibility(loadingView, visibility);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void showError(int state) {
        if (errorView == null) {
            errorView = inflateStateView(R.layout.state_error);
        }
        // Styling runs before the view is made visible, so the first visible frame already shows
        // the state's icon and texts.
        setErrorStyle(state);
        setViewVisibility(errorView, VISIBLE);
        setViewVisibility(loadingView, GONE);
        if (stateChangeListener != null) {
            stateChangeListener.onErrorShown(errorView);
        }
    }

    public void showLoading(boolean shown) {
        if (shown) {
            if (loadingView == null) {
                loadingView = inflateStateView(R.layout.state_loading);
                // Only the default loading layout gets its animation set to loop; a view from
                // setCustomLoadingView skips this branch and needs no animation_view.
                LottieAnimationView loadingAnimation = loadingView.findViewById(R.id.animation_view);
                loadingAnimation.loop(true);
            }
            setViewVisibility(loadingView, VISIBLE);
            setViewVisibility(errorView, GONE);
        } else {
            // Hiding leaves the error view untouched, unlike showing, which also hides it.
            setViewVisibility(loadingView, GONE);
        }
        if (stateChangeListener != null) {
            // loadingView is null here if loading is hidden before any loading view was ever
            // inflated.
            stateChangeListener.onLoadingChanged(shown, loadingView);
        }
    }

    /**
     * Inflates and inserts the layout immediately, so the placeholder must already have a
     * ViewGroup parent.
     */
    public void setCustomLoadingView(int layout) {
        loadingView = inflateStateView(layout);
    }

    public void setCustomErrorView(int layout) {
        setCustomErrorView2(layout, 0);
    }

    /**
     * Customize the error view
     *
     * @param layout     error layout
     * @param reloadView negative: use the style layout to set reload; 0: use root view; >0, use the view in layout
     */
    public void setCustomErrorView2(int layout, int reloadView) {
        errorView = inflateStateView(layout);
        // The default setCustomErrorView passes 0, which makes the custom layout's root the click
        // target.
        errorViewId = reloadView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getErrorView() {
        return errorView;
    }

    /**
     * Throws if the placeholder has no ViewGroup parent or the layout id is 0. The inflated view
     * is added at the placeholder's index, so it sits just before the placeholder in the parent's
     * child order.
     */
    public View inflateStateView(int layoutRes) {
        ViewParent viewParent = getParent();
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            throw new IllegalStateException("StateView must have a non-null ViewGroup viewParent");
        }
        if (layoutRes == 0) {
            throw new IllegalArgumentException("StateView must have a valid layoutResource");
        }

        ViewGroup parentGroup = (ViewGroup) viewParent;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View inflated = inflater.inflate(layoutRes, parentGroup, false);


        // Copy layout parameters into new view
        int index = parentGroup.indexOfChild(this);
        // Clickable overlays take touch events, so taps do not reach the content underneath.
        inflated.setClickable(true);

        ViewGroup.LayoutParams thisLayoutParams = getLayoutParams();
        if (thisLayoutParams != null) {
            // For a RelativeLayout only the placeholder's margins are kept, and width and height
            // come from the constructor-made params; other parents reuse the placeholder's params
            // object.
            if (parentGroup instanceof RelativeLayout) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) thisLayoutParams;
                layoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                parentGroup.addView(inflated, index, layoutParams);
            } else {
                parentGroup.addView(inflated, index, thisLayoutParams);
            }
        } else {
            parentGroup.addView(inflated, index);
        }

        // Remove view
        if (null != loadingView && null != errorView) {
            // The check reads the fields before the caller stores the new view, so the placeholder
            // is removed only on an inflation made after both overlays already exist.
            parentGroup.removeViewInLayout(this);
        }
        return inflated;
    }

    public void fitBelowActionBar() {
        // Requires that the view is already in a parent whose layout params are
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int height = getActionBarHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height += ScreenUtils.statusBarHeight(getContext());
        }
        params.topMargin = height;
        // Example: an action bar of 168 px plus a status bar of 72 px gives a top margin of 240
        // and a height of the screen height minus 240.
        params.height = ScreenUtils.screenHeight(getContext()) - height;
    }

    private int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not define actionBarSize, so only the status bar is
        // offset.
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }

    /*------------------------------------------+
     |             Extra Features                |
     +------------------------------------------*/

    public void setActionClickListener(ActionClickListener listener) {
        actionListener = listener;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
    }

    public void setErrorStyle(int state) {
        // Captures the state code so the listener later reports which state was shown.
        View.OnClickListener clickListener = v -> dispatchActionClick(state, v);
        if (errorViewId >= 0) {
            if (errorViewId == 0) { // root view
                errorView.setOnClickListener(clickListener);
            } else {
                // The id must exist in the custom layout, or findViewById returns null.
                errorView.findViewById(errorViewId).setOnClickListener(clickListener);
            }
        } else {
            // Map the error state code to its style
            int resId;
            // Unlisted codes, such as 8, fall to the default StateUnknown style.
            switch (state) {
                case 0:
                    resId = R.style.StateNoConnection;
                    break;
                case 1:
                    resId = R.style.StateConnectionTimeout;
                    break;
                case 5:
                    resId = R.style.StateEmptySearch;
                    break;
                case 15:
                    resId = R.style.StateIdOnly;
                    break;
                case 12:
                    resId = R.style.StateNoOfflineComic;
                    break;
                case 2:
                    resId = R.style.StateNotFound;
                    break;
                case 7:
                    resId = R.style.StateServerMaintenance;
                    break;
                case 3:
                    resId = R.style.StateUnauthorized;
                    break;
                case 4:
                    resId = R.style.StateEmptyChallenge;
                    break;
                case 10:
                    resId = R.style.StateEmptyGeneral;
                    break;
                case 13:
                    resId = R.style.StateEmptyNotification;
                    break;
                case 6:
                    resId = R.style.StateEmptySubscription;
                    break;
                case 301:
                    resId = R.style.StateNeedForceUpdate;
                    // Only this code swaps the listener, so its button triggers the force-update
                    // path instead of ActionClickListener.
                    clickListener = v -> onRetryClick(v);
                    break;
                default:
                    resId = R.style.StateUnknown;
                    break;
            }
            StyleFactory.StateStyle stateStyle = styleFactory.createStyle(getContext(), resId);

            // This path requires the error layout to contain all four ids, as the default
            // state_error layout is expected to.
            ImageView imgIcon = errorView.findViewById(R.id.imgIcon);
            TextView txvTitle = errorView.findViewById(R.id.txvTitle);
            TextView txvSubtitle = errorView.findViewById(R.id.txvSubtitle);
            Button btnAction = errorView.findViewById(R.id.btnAction);

            imgIcon.setImageResource(stateStyle.iconRes);
            txvTitle.setText(stateStyle.title);
            txvSubtitle.setText(stateStyle.subtitle);

            // When showAction is false the button is hidden and gets no listener.
            if (stateStyle.showAction) {
                btnAction.setVisibility(VISIBLE);
                btnAction.setText(stateStyle.actionText);
                btnAction.setOnClickListener(clickListener);
            } else {
                btnAction.setVisibility(GONE);
            }
        }
    }

    private void dispatchActionClick(int state, View actionView) {
        if (actionListener != null) {
            // Reports the id of the placeholder's parent, not of the placeholder, along with the
            // state code.
            actionListener.onActionClick(((View) getParent()).getId(), state);
        }
    }

    private void onRetryClick(View actionView) {
        if (forceUpdateListener != null) {
            // A registered ForceUpdateListener replaces the default of opening the store.
            forceUpdateListener.onForceUpdate();
        } else {
            openStore(getContext());
        }
    }

    public boolean isContentHidden() {
        // Returns true only when neither overlay exists and is VISIBLE.
        boolean isLoading = loadingView != null && loadingView.getVisibility() == VISIBLE;
        boolean isError = errorView != null && errorView.getVisibility() == VISIBLE;
        return !isLoading && !isError;
    }

    /*------------------------------------------+
     |             Callbacks/Listener            |
     +------------------------------------------*/
    public interface ActionClickListener {
        void onActionClick(int stateViewId, int state);
    }

    public interface StateChangeListener {
        void onLoadingChanged(boolean isLoading, View loadingView);

        void onErrorShown(View errorView);
    }

    public interface ForceUpdateListener {
        void onForceUpdate();
    }
}
