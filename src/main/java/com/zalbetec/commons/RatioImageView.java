/*
 * An ImageView that sets its height from its width using a width:height ratio. This happens only
 * when the width is exact and the height is not. The ratio comes from XML attributes or setters
 * and defaults to 1:1. Every other case uses the normal ImageView measurement.
 */
package com.zalbetec.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    private int widthRatio;
    private int heightRatio;

    public RatioImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    /**
     * Unlike the single setters, this one requests a layout so the new ratio takes effect.
     */
    public void setRatio(int widthRatio, int heightRatio) {
        setWidthRatio(widthRatio);
        setHeightRatio(heightRatio);
        requestLayout();
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // With null attrs, no attribute is found, so both ratios get the default of 1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        widthRatio = a.getInt(R.styleable.RatioImageView_widthRatio, 1);
        heightRatio = a.getInt(R.styleable.RatioImageView_heightRatio, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Despite their names, these variables hold measure modes, not sizes.
        final int specWidthSize = View.MeasureSpec.getMode(widthMeasureSpec);
        final int specHeightSize = View.MeasureSpec.getMode(heightMeasureSpec);

        if (specWidthSize == View.MeasureSpec.EXACTLY && specHeightSize != View.MeasureSpec.EXACTLY) {

            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height is width × heightRatio / widthRatio; for example, a width of 300 at 16:9
            // gives 168.75, which becomes 168 after the int cast.
            final double height = (double) width / ((double) widthRatio /
                    (double) heightRatio);
            switch (specHeightSize) {
                // An AT_MOST height caps the derived height at the available space; an UNSPECIFIED
                // height takes it as it is.
                case View.MeasureSpec.AT_MOST:
                    setMeasuredDimension(width,
                            (int) Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec)));
                    break;
                default:
                    setMeasuredDimension(width, (int) height);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
