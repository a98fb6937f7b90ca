package com.norvevel.skeletonplaceholderview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Placeholder drawn while data loads: it lays out the given layout off screen at its own width,
 * finds each shape's bone view in it and draws the shape over that view's bounds in grey.
 *
 * RectShape: the bone's bounds; a width or height above 0 replaces the bone's, and the margin is
 * taken off the height, half above and half below, so stacked lines keep a gap.
 * CircleShape: a circle centred on the bone, as wide as the bone's shorter side.
 * A shape whose color is still the default (-1) is drawn in the placeholder grey. Bones missing
 * from the layout are skipped. With wrap_content height the view is as tall as the layout.
 */
class SkeletonPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shapes = mutableListOf<SkeletonShape>()

    @LayoutRes
    private var layoutRes = 0

    fun setupSkeleton(@LayoutRes layoutRes: Int, vararg shapes: SkeletonShape) {
        this.layoutRes = layoutRes
        this.shapes.clear()
        this.shapes.addAll(shapes)
        requestLayout()
        if (width > 0) placeBones(width, height)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || layoutRes == 0) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            val skeleton = inflateSkeleton(width, 0)
            val measured = skeleton.measuredHeight
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                minOf(measured, MeasureSpec.getSize(heightMeasureSpec))
            } else measured
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeBones(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (shape in shapes) {
            if (shape.color == DEFAULT_COLOR) shape.color = BONE_COLOR
            shape.draw(canvas, paint)
        }
    }

    private fun placeBones(width: Int, height: Int) {
        if (layoutRes == 0 || width <= 0) return
        val skeleton = inflateSkeleton(width, height)
        for (shape in shapes) {
            val bone = skeleton.findViewById<View>(shape.boneId) ?: continue
            val bounds = boundsIn(skeleton, bone)
            when (shape) {
                is RectShape -> {
                    if (shape.width > 0) bounds.right = bounds.left + shape.width
                    if (shape.height > 0) bounds.bottom = bounds.top + shape.height
                    if (shape.margin > 0 && bounds.height() > shape.margin) {
                        bounds.top += shape.margin / 2
                        bounds.bottom -= shape.margin - shape.margin / 2
                    }
                    shape.setBounds(bounds)
                }
                is CircleShape -> {
                    shape.setCenterX(bounds.exactCenterX())
                    shape.setCenterY(bounds.exactCenterY())
                    shape.setRadius(minOf(bounds.width(), bounds.height()) / 2f)
                }
            }
        }
    }

    /** The layout laid out at the given width, and at the given height when above 0. */
    private fun inflateSkeleton(width: Int, height: Int): View {
        val skeleton = LayoutInflater.from(context).inflate(layoutRes, FrameLayout(context), false)
        val heightSpec = if (height > 0) {
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }
        skeleton.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
        skeleton.layout(0, 0, skeleton.measuredWidth, skeleton.measuredHeight)
        return skeleton
    }

    private fun boundsIn(root: View, view: View): Rect {
        var left = view.left
        var top = view.top
        var parent: View? = view.parent as? View
        while (parent != null && parent !== root) {
            left += parent.left - parent.scrollX
            top += parent.top - parent.scrollY
            parent = parent.parent as? View
        }
        return Rect(left, top, left + view.width, top + view.height)
    }

    private companion object {
        const val DEFAULT_COLOR = -1
        const val BONE_COLOR = 0xFFE0E0E0.toInt()
    }
}
