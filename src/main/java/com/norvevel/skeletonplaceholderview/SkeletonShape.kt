/*
 * Base for placeholder shapes that holds an id, size, spacing and a mutable color, while
 * subclasses implement drawing.
 */
package com.norvevel.skeletonplaceholderview

import android.graphics.Canvas
import android.graphics.Paint

abstract class SkeletonShape(
    val boneId: Int,
    val width: Int = -1,
    val height: Int = -1,
    val radius: Int = 0,
    val margin: Int = 0,
    var color: Int = -1
) {
    abstract fun draw(canvas: Canvas, paint: Paint)
}
