/*
 * Draws a rounded bar holding right-aligned "progress/total" text, with the left `ratio` share of
 * the width filled in the progress colour. In the filled part the text is cut out, so the
 * background shows through. In the unfilled part the glyphs themselves are painted in the progress
 * colour. onMeasure builds the text and background paths, refreshPaths clips them at the ratio
 * edge into progressPath and remainderPath, and onDraw fills the background and then those two
 * paths.
 */
package com.zalbetec.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.zalbetec.commons.attributes.ScreenUtils;

import java.util.Locale;

public class MaskedTextProgressView extends View {

    private int viewWidth;
    private int viewHeight;

    private final Region textRegion = new Region();
    private final Region progressRegion = new Region();
    private final Region clipRegion = new Region();

    private int progress = 0;
    private int total = 0;
    /**
     * Fraction of the width that is filled. update stores negative values as 0 and values above 2
     * as 1; anything from 0 to 2 is kept as given.
     */
    private float ratio = 0;

    private Path backgroundPath = new Path();
    private int textPadding = 0;
    private final Path textPath = new Path();
    private final Path progressPath = new Path();
    private final Path remainderPath = new Path();

    /**
     * ARGB colours: an opaque orange for progress and opaque white for the bar background.
     */
    private int progressColor = 0xFFFD9727;
    private int backgroundColor = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final float cornerRadius;


    public MaskedTextProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = context.getResources();

        paint.setTextSize(ScreenUtils.dpToPx(res, 12));
        // Gap in pixels between the right end of the text and the right edge of the view.
        textPadding = (int) ScreenUtils.dpToPx(res, 16);
        cornerRadius = ScreenUtils.dpToPx(res, 10);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public MaskedTextProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Only stores the colour that onDraw uses for the rounded path; it bypasses View's background
     * drawable and does not invalidate, so the change shows on the next draw.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    /**
     * Scratch rectangle shared by all instances; each roundRectPath call overwrites it before use.
     */
    private static RectF tmpRect = new RectF();


    /**
     * Returns a new clockwise rounded-rectangle path that uses radius r for both corner axes.
     */
    public static Path roundRectPath(float left, float top, float right, float bottom, float r) {
        Path p = new Path();
        tmpRect.set(left, top, right, bottom);
        p.addRoundRect(tmpRect, r, r, Path.Direction.CW);
        return p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text path is rebuilt only here, so update() requests a layout for a new progress or
        // total to reach the text.
        final String text = String.format(Locale.getDefault(), "%d/%d", progress, total);

        paint.getTextBounds(text, 0, text.length(), textBounds);
        final int textWidth = textBounds.width();
        final int textHeight = textBounds.height();

        // Takes the spec sizes as they are, whatever the measure mode, and uses them for both the
        // paths and the measured size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int startX = viewWidth - textPadding;
        // Baseline that centres the text box vertically; for example, a height of 40 and a text
        // height of 12 give 26.
        final int heightMid = (viewHeight + textHeight) / 2;

        // The constructor set CENTER alignment, but here RIGHT makes startX the right end of the
        // text.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.getTextPath(text, 0, text.length(), startX, heightMid, textPath);

        backgroundPath = roundRectPath(0, 0, viewWidth, viewHeight, cornerRadius);

        refreshPaths();
        // The measured width is one pixel wider than the background path.
        setMeasuredDimension(viewWidth + 1, viewHeight);
    }

    public void update(int progress, int total, float ratio) {
        this.ratio = ratio;
        if (ratio < 0) {
            this.ratio = 0;
        } else if (ratio > 2.0f) {
            this.ratio = 1;
        }
        this.progress = progress;
        this.total = total;
        refreshPaths();
        requestLayout();
        invalidate();
    }

    private void refreshPaths() {
        updateProgressPath();
        updateRemainderPath();
    }

    public void updateProgressPath() {
        // Clips to the filled strip; for example, a width of 200 and a ratio of 0.25 give columns
        // 0 to 50, with the product truncated to int.
        clipRegion.set(0, 0, (int) (viewWidth * ratio), viewHeight);
        progressRegion.setPath(backgroundPath, clipRegion);
        textRegion.setPath(textPath, clipRegion);
        // Removing the text leaves holes in the fill, through which the background is seen.
        progressRegion.op(textRegion, Region.Op.DIFFERENCE);
        // Rewind clears the previous outline, because getBoundaryPath adds to the path.
        progressPath.rewind();
        progressRegion.getBoundaryPath(progressPath);
    }

    public void updateRemainderPath() {
        // Clips to the unfilled strip, from the ratio edge to the right side, so only the glyphs
        // there get painted.
        clipRegion.set((int) (viewWidth * ratio), 0, viewWidth, viewHeight);
        textRegion.setPath(textPath, clipRegion);
        remainderPath.rewind();
        textRegion.getBoundaryPath(remainderPath);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background must be painted first; both progress paths are then filled on top of it.
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(backgroundPath, paint);

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(progressPath, paint);
        canvas.drawPath(remainderPath, paint);
    }
}
