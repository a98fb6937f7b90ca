/*
 * A Lottie animation view that the user can drag around inside its parent, kept within its layout
 * margins, and that counts a nearly motionless touch as a click. ACTION_DOWN records the raw start
 * point and the offset from the finger to the view's position. ACTION_MOVE places the view at the
 * finger plus that offset and clamps the result. ACTION_UP compares the release point with the
 * start point.
 */
package com.zalbetec.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

public class MovableLottie extends LottieAnimationView implements View.OnTouchListener {

    /**
     * View position minus raw finger position at touch-down, which keeps the view under the same
     * spot of the finger. For example, a view at x 100 touched at raw x 300 gives an offset of
     * -200, so a move to 350 puts the view at 150.
     */
    private float offsetX, offsetY;
    private float touchStartRawX, touchStartRawY;

    public MovableLottie(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    private void initTouchListener() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        boolean isClick;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();

                offsetX = v.getX() - touchStartRawX;
                offsetY = v.getY() - touchStartRawY;
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                int viewWidth = v.getWidth();
                int viewHeight = v.getHeight();

                View viewParent = (View) v.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + offsetX;
                newX = Math.max(params.leftMargin, newX);
                // The position is kept between the left margin and the parent width minus the view
                // width minus the right margin. For example, a parent width of 1000, a view width
                // of 200 and margins of 16 give a range of 16 to 784.
                newX = Math.min(parentWidth - viewWidth - params.rightMargin, newX);

                float newY = event.getRawY() + offsetY;
                newY = Math.max(params.topMargin, newY);
                newY = Math.min(parentHeight - viewHeight - params.bottomMargin, newY);

                // With zero duration, the view jumps straight to the clamped position.
                v.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true;
            }

            case MotionEvent.ACTION_UP: {
                float currentX = event.getRawX();
                float currentY = event.getRawY();

                float diffX = currentX - touchStartRawX;
                float diffY = currentY - touchStartRawY;

                // A release close to the touch-down point counts as a click
                if (Math.abs(diffX) < 10.0 && Math.abs(diffY) < 10.0) {
                    isClick = performClick();
                    return isClick;
                }
                return true;
            }
        }
        // Other actions, such as ACTION_CANCEL, fall through to the view's own touch handling.
        return super.onTouchEvent(event);
    }
}
