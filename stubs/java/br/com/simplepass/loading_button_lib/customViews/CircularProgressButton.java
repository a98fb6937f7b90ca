// Stand-in for br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
// (loading-button-android 1.x, not served here), for tests and local runs: a button with the
// library's three states and no morphing. startAnimation() shows the loading state (text hidden,
// not clickable); doneLoadingAnimation(color, bitmap) fills the button with the colour and shows
// the icon; revertAnimation() brings the button back as it was and then calls its listener, on the
// main thread, as the library does when the reverse animation ends.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener;

public class CircularProgressButton extends AppCompatButton {

    private enum State { IDLE, PROGRESS, DONE }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private CharSequence savedText;
    private Drawable savedBackground;
    private Drawable[] savedDrawables;
    private boolean savedClickable;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (state != State.IDLE) return;
        savedText = getText();
        savedBackground = getBackground();
        savedDrawables = getCompoundDrawables();
        savedClickable = isClickable();
        setText("");
        setClickable(false);
        state = State.PROGRESS;
    }

    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state != State.PROGRESS) return;
        setBackgroundColor(fillColor);
        setCompoundDrawablesWithIntrinsicBounds(null,
                bitmap == null ? null : new BitmapDrawable(getResources(), bitmap), null, null);
        state = State.DONE;
    }

    public void revertAnimation() {
        revertAnimation(null);
    }

    public void revertAnimation(final OnAnimationEndListener onAnimationEndListener) {
        restore();
        if (onAnimationEndListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAnimationEndListener.onAnimationEnd();
                }
            });
        }
    }

    /** Drops pending listener calls; the button stays as it is. */
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }

    private void restore() {
        if (state == State.IDLE) return;
        setText(savedText);
        setBackground(savedBackground);
        setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
        setClickable(savedClickable);
        state = State.IDLE;
    }
}
