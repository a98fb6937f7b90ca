/*
 * Draws a rectangular placeholder that has rounded corners when cornerRadius is positive, inside
 * bounds supplied through setBounds before drawing. It can be made from the full parameter list,
 * from a bone id alone, or through Builder, whose private constructor copies every builder field
 * into the primary constructor.
 */
package com.norvevel.skeletonplaceholderview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class RectShape(
    // id
    boneId: Int,
    // size
    width: Int,
    height: Int,
    // space
    radius: Int,
    margin: Int,
    // customization
    var cornerRadius: Float,
    color: Int
) : SkeletonShape(boneId, width, height, radius, margin, color) {

    companion object {}

    /**
     * The bone-id-only form passes the same defaults that SkeletonShape uses, with a cornerRadius
     * of -1, so the shape draws square corners.
     */
    constructor(boneId: Int) : this(boneId, -1, -1, 0, 0, -1f, -1)

    private var bounds: Rect? = null

    fun setBounds(rect: Rect?) {
        this.bounds = rect

    }

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = color
        // Nothing is drawn until setBounds has been given a non-null Rect.
        if (bounds != null) {
            // A cornerRadius of zero or below, including the default -1, takes the plain drawRect
            // path.
            if (cornerRadius > 0) {
                canvas.drawRoundRect(bounds!!.toRectF(), cornerRadius, cornerRadius, paint)
            } else {
                canvas.drawRect(bounds!!, paint)
            }
        }
    }

    class Builder(val boneId: Int) {
        var width: Int = -1
            private set
        val height: Int = -1
        val margin: Int = 0
        var radius: Int = 0
            private set


        var cornerRadius: Float = -1f
            private set
        var color: Int = -1
            private set

        fun withWidth(width: Int) = apply {
            this.width = width
        }

        fun withRadius(radius: Int) = apply {
            this.radius = radius
        }

        fun withCornerRadius(cornerRadius: Float) = apply {
            this.cornerRadius = cornerRadius
        }

        fun withColor(color: Int) = apply {
            this.color = color
        }

        fun build() = RectShape(this)
    }

    private constructor(builder: Builder) : this(
        builder.boneId,
        builder.width, builder.height,
        builder.radius, builder.margin,
        builder.cornerRadius, builder.color
    )
}
