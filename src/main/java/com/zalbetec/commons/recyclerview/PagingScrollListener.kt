/*
 * Turns RecyclerView scroll events into four callbacks: reached top, reached bottom, and scrolled
 * up or down once movement in one direction passes the paging touch slop. onScrolled feeds signed
 * deltas into scrollOffset, which onScrollStateChanged clears when scrolling goes idle.
 */
package com.zalbetec.commons.recyclerview

import android.content.Context
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

abstract class PagingScrollListener(context: Context) : RecyclerView.OnScrollListener() {

    private var scrollOffset = 0
    private val touchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The top check runs first, so a list too short to scroll either way reports only
        // onReachedTop.
        if (!recyclerView.canScrollVertically(-1)) {
            onReachedTop()
        } else if (!recyclerView.canScrollVertically(1)) {
            onReachedBottom()
        }

        when {
            dy < 0 -> accumulateScrollUp(dy)
            dy > 0 -> accumulateScrollDown(dy)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollOffset = 0
        }
    }

    // Keeps summing while the direction stays the same, restarts on a direction change
    private fun accumulateScrollUp(dy: Int) {
        scrollOffset = if (scrollOffset < 0) scrollOffset + dy else dy
        // With a slop of 10, up deltas of -4 and -7 sum to -11 and fire onScrolledUp, and every
        // further up delta fires it again until the direction changes or scrolling goes idle.
        if (scrollOffset < -touchSlop) {
            onScrolledUp()
        }
    }

    private fun accumulateScrollDown(dy: Int) {
        scrollOffset = if (scrollOffset > 0) scrollOffset + dy else dy
        if (scrollOffset > touchSlop) {
            onScrolledDown()
        }
    }

    abstract fun onScrolledUp()

    abstract fun onScrolledDown()

    abstract fun onReachedTop()

    abstract fun onReachedBottom()

}
