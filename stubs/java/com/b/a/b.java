// Stand-in for the builder of the tutorial overlay library the app refers to as com.b.a.b (original
// library unknown, not served here), for tests and local runs. Instead of an overlay around each
// target view, each step is shown as a small dialog, one after the other: the given layout
// (a(layoutRes)) with its first TextView holding the step's title and HTML description, in the text
// colour b(colorRes) on the background c(colorRes), and one button labelled d(stringRes) that goes
// on to the next step. A sequence is shown once per key: a(activity, key, steps) does nothing for a
// key already shown (kept in the app's SharedPreferences file "tutorial_overlay").
package com.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class b {

    private static final String PREFERENCES = "tutorial_overlay";

    private int layoutRes;
    private int backgroundColorRes;
    private int textColorRes;
    private int buttonTextRes;

    public b a(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public b b(int textColorRes) {
        this.textColorRes = textColorRes;
        return this;
    }

    public b c(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }

    public b d(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
        return this;
    }

    /** Builds the overlay; the builder itself shows it. */
    public b s() {
        return this;
    }

    public void a(Activity activity, String key, ArrayList<g> steps) {
        if (activity == null || activity.isFinishing() || steps == null || steps.isEmpty()) return;
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(key, false)) return;
        preferences.edit().putBoolean(key, true).apply();
        showStep(activity, new ArrayList<>(steps), 0);
    }

    private void showStep(final Activity activity, final List<g> steps, final int index) {
        if (index >= steps.size() || activity.isFinishing()) return;
        g step = steps.get(index);

        View content = layoutRes != 0 ? LayoutInflater.from(activity).inflate(layoutRes, null, false) : null;
        TextView text = content == null ? null : firstTextView(content);
        if (text == null) {
            text = new TextView(activity);
            content = text;
        }
        StringBuilder html = new StringBuilder();
        if (step.title != null && !step.title.isEmpty()) html.append("<b>").append(step.title).append("</b><br>");
        if (step.description != null) html.append(step.description);
        text.setText(Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY));
        if (textColorRes != 0) text.setTextColor(activity.getResources().getColor(textColorRes, activity.getTheme()));
        if (backgroundColorRes != 0) content.setBackgroundColor(activity.getResources().getColor(backgroundColorRes, activity.getTheme()));

        CharSequence label = buttonTextRes != 0 ? activity.getText(buttonTextRes) : activity.getText(android.R.string.ok);
        new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton(label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showStep(activity, steps, index + 1);
                    }
                })
                .show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
