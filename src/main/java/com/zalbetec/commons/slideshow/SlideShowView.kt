package com.zalbetec.commons.slideshow

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Banner pager over SlideShowAdapter. It turns to the next page every few seconds while it is
 * attached and has more than one page, and goes back to the first after the last.
 *
 * With wholeShowClick the slides are drawn with rounded corners and a tap on any of them is
 * reported as SlideShowListener.onSlideShowClick (the Plus banners); otherwise they fill the width
 * and a tap reports the tapped item through onItemClick.
 */
class SlideShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val turnPage = object : Runnable {
        override fun run() {
            val pages = adapter?.count ?: 0
            if (pages > 1) currentItem = (currentItem + 1) % pages
            postDelayed(this, PAGE_DELAY_MS)
        }
    }

    fun <T : SlideShowItem> setItems(
        activity: Activity?,
        items: List<T>,
        listener: SlideShowAdapter.SlideShowListener,
        wholeShowClick: Boolean
    ) {
        adapter = if (wholeShowClick) {
            SlideShowAdapter(items, PLUS_ASPECT_RATIO, listener, 3, true)
        } else {
            SlideShowAdapter(items, BANNER_ASPECT_RATIO, listener, 1, false)
        }
        currentItem = 0
        restartPaging()
    }

    fun <T : SlideShowItem> setup(
        activity: Activity?,
        items: List<T>,
        listener: SlideShowAdapter.SlideShowListener,
        wholeShowClick: Boolean
    ) = setItems(activity, items, listener, wholeShowClick)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartPaging()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    private fun restartPaging() {
        removeCallbacks(turnPage)
        postDelayed(turnPage, PAGE_DELAY_MS)
    }

    private companion object {
        const val PAGE_DELAY_MS = 5000L
        const val BANNER_ASPECT_RATIO = 2.0
        const val PLUS_ASPECT_RATIO = 3.0
    }
}
