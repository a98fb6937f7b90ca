/*
 * Draws a circle placeholder whose center and radius, all starting at zero, are set after
 * construction and filled with the inherited color.
 */
package com.norvevel.skeletonplaceholderview

import android.graphics.Canvas
import android.graphics.Paint

class CircleShape(boneId: Int) : SkeletonShape(boneId) {

    private var centerX = 0f
    private var centerY = 0f
    private var circleRadius = 0f

    @JvmName("placeCenterX") // the private property's setter has the JVM name setCenterX
    fun setCenterX(centerX: Float) {
        this.centerX = centerX
    }

    /**
     * Renamed on the JVM for the same reason as setCenterX, so it does not clash with the private
     * property's setter.
     */
    @JvmName("placeCenterY")
    fun setCenterY(centerY: Float) {
        this.centerY = centerY
    }

    fun setRadius(radius: Float) {
        this.circleRadius = radius
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = color
        canvas.drawCircle(centerX, centerY, circleRadius, paint)
    }

}
