package com.zalbetec.commons.attributes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object AttributeUtils {

    /**
     * The drawable (vectors included) drawn into a bitmap of its own size, for views that take a
     * Bitmap. Without a context, or for a drawable without a size, the bitmap is 1 x 1 and empty.
     */
    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes drawableRes: Int): Bitmap {
        val drawable = context?.let { AppCompatResources.getDrawable(it, drawableRes) }
        val width = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 1
        val height = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (drawable != null) {
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
        }
        return bitmap
    }
}
