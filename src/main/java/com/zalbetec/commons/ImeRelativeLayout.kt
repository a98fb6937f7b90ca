package com.zalbetec.commons

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

/**
 * RelativeLayout that stays above the soft keyboard: once it knows the activity, it watches the
 * window's visible area and moves itself up by the height the keyboard covers, and back down when
 * the keyboard closes.
 */
class ImeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var activity: Activity? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val decorView = activity?.window?.decorView ?: return@OnGlobalLayoutListener
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val covered = (decorView.height - visible.bottom).coerceAtLeast(0)
        translationY = -covered.toFloat()
    }

    fun setImeInputActivity(activity: Activity) {
        this.activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        this.activity = activity
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        activity = null
        super.onDetachedFromWindow()
    }
}
