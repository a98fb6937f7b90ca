/*
 * Builds, styles and shows a long-duration Snackbar in the given parent view, then returns it. The
 * two short overloads pass an empty action text and a null listener, so they get no action button
 * but the same background, text style, colour and spacing.
 */
package com.zalbetec.comics.util.helper;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetec.comics.R;
import com.zalbetec.commons.attributes.ScreenUtils;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    public static Snackbar showSnackbar(Context context, ViewGroup parentView, String message, String actionText, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);

        // The action and its orange text colour are set only when a listener is given, so the
        // action text is ignored when the listener is null.
        if (onClickListener != null) {
            snackbar.setAction(actionText, onClickListener);
            snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.orange));
        }

        View view = snackbar.getView();
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black3));

        TextView textView = view.findViewById(R.id.snackbar_text);
        // TextView.setTextAppearance(int) exists only from API 23, so older devices apply the same
        // style through TextViewCompat.
        if (Build.VERSION.SDK_INT < 23) {
            androidx.core.widget.TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_RobotoBlack14);
        } else {
            textView.setTextAppearance(R.style.TextAppearance_RobotoBlack14);
        }

        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        // Adds 3dp of extra line spacing, converted to pixels for this device, and keeps the
        // spacing multiplier at 1.
        textView.setLineSpacing(ScreenUtils.dpToPx(context.getResources(), 3.0F), 1.0F);
        snackbar.show();

        return snackbar;
    }

    public static Snackbar showSnackbar(Context context, ViewGroup container, String message) {
        return showSnackbar(context, container, message, "", null);
    }

    public static Snackbar showSnackbar(Context context, ViewGroup container, int messageResourceId) {
        return showSnackbar(context, container, context.getResources().getString(messageResourceId), "", null);
    }
}
