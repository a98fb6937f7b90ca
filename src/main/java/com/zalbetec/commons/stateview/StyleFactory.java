/*
 * Reads one state style resource into a StateStyle for StateView's default error layout, filling
 * in default icon, texts and button visibility for every attribute the style leaves out.
 */
package com.zalbetec.commons.stateview;

import android.content.Context;
import android.content.res.TypedArray;

import com.zalbetec.commons.R;

public class StyleFactory {

    /**
     * Package-private, so only classes in this package create a factory.
     */
    StyleFactory() {
    }

    public StateStyle createStyle(Context context, int styleRes) {
        // Resolves the ZalbetecStateView attributes from the given style resource, not from the
        // theme or an XML element.
        return readStyle(context, context.obtainStyledAttributes(styleRes, R.styleable.ZalbetecStateView));
    }

    private StateStyle readStyle(Context context, TypedArray attributes) {
        StateStyle style = new StateStyle();

        try {
            // Example: a style that sets only errorTitle gets the unknown-error icon, subtitle and
            // action text, with the button shown.
            style.iconRes = attributes.getResourceId(R.styleable.ZalbetecStateView_errorIcon, R.drawable.ic_state_error_unknown);
            style.title = attributes.getText(R.styleable.ZalbetecStateView_errorTitle);
            if (style.title == null) {
                style.title = context.getString(R.string.title_error_unknown);
            }
            style.subtitle = attributes.getString(R.styleable.ZalbetecStateView_errorSubtitle);
            if (style.subtitle == null) {
                style.subtitle = context.getString(R.string.subtitle_error_unknown);
            }
            style.actionText = attributes.getString(R.styleable.ZalbetecStateView_errorActionButtonText);
            if (style.actionText == null) {
                style.actionText = context.getString(R.string.action_error_unknown);
            }
            style.showAction = attributes.getBoolean(R.styleable.ZalbetecStateView_showErrorActionButton, true);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            attributes.recycle();
        }
        return style;
    }

    /**
     * Plain holder read directly by StateView in this package.
     */
    static class StateStyle {
        int iconRes;
        CharSequence title;
        CharSequence subtitle;
        CharSequence actionText;
        boolean showAction;
    }
}
