/*
 * Draws a circular count badge in the top-right corner of its bounds, sized from those bounds and
 * the badge stroke dimension. setText stores the text, hides the badge when the text is "0" and
 * requests a redraw. draw then paints an outlined circle whose radius grows with the text length
 * and centers the text in it. Any text longer than two characters is shown as "99+". Alpha and
 * color filters have no effect.
 */
package com.zalbetec.comics.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.zalbetec.comics.R;

public class BadgeDrawable extends Drawable {

    private Rect textBounds = new Rect();
    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;

    private String text = "";
    private boolean visible;
    /**
     * Stroke width in pixels from R.dimen.badge_stroke_size. It is also used to pad the circle's
     * center away from the edges and to enlarge the circle radius.
     */
    private final float strokeWidth;

    /**
     * color, strokeColor and textColor are color resource ids, not ARGB values; each is resolved
     * through ContextCompat against the application context.
     */
    public BadgeDrawable(Context context, int color, int strokeColor, int textColor) {
        float textSize = context.getResources().getDimension(R.dimen.badge_text_size);
        strokeWidth = context.getResources().getDimension(R.dimen.badge_stroke_size);

        fillPaint = new Paint();
        fillPaint.setColor(androidx.core.content.ContextCompat.getColor(context.getApplicationContext(), color));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(androidx.core.content.ContextCompat.getColor(context.getApplicationContext(), strokeColor));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(androidx.core.content.ContextCompat.getColor(context.getApplicationContext(), textColor));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public void draw(Canvas canvas) {
        if(!visible)
            return;

        Rect b = getBounds();

        float width = b.right - b.left;
        float height = b.bottom - b.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius = (Math.max(width, height) / 2) / 4;
        // Example: 96x96 bounds with strokeWidth 2 give radius 48 / 4 = 12, centerX 96 - 12 - 2 =
        // 82 and centerY 12 + 3 = 15. The coordinates are measured from 0, not from b.left or
        // b.top.
        float centerX = width - radius - strokeWidth;
        float centerY = radius + (strokeWidth * 1.5f);

        if(text.length() > 2) {
            // Draw badge for texts longer than two characters.
            canvas.drawCircle(centerX, centerY, (int) (radius + (strokeWidth * 1.5f)), strokePaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + (strokeWidth * 1.5f)), fillPaint);
        } else if(text.length() == 2) {
            canvas.drawCircle(centerX, centerY, (int) (radius + strokeWidth), strokePaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + strokeWidth), fillPaint);
        } else {
            canvas.drawCircle(centerX, centerY, (int) (radius + strokeWidth / 1.5f), strokePaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + strokeWidth / 1.5f), fillPaint);
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // drawText places text by its baseline, so shifting down by half the measured text height
        // roughly centers the glyphs vertically on the circle.
        float textY = centerY + (textHeight / 2f);
        if(text.length() > 2)
            canvas.drawText("99+", centerX, textY, textPaint);
        else
            canvas.drawText(text, centerX, textY, textPaint);
    }

    public void setText(String text) {
        this.text = text;
        // Only the text "0" hides the badge; any other text, such as "00", keeps it visible.
        this.visible = !text.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        // UNKNOWN is returned because the badge covers only part of its bounds and its
        // transparency is not tracked.
        return PixelFormat.UNKNOWN;
    }

}
