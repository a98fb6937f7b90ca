/*
 * Turns scrolling of a LinearLayoutManager list into slice progress. On each scroll it finds the
 * first visible item; when that position lies in rangeStart..rangeEnd, it converts the position
 * and the view's top offset into a start/end pair for onSliceChanged, which subclasses supply.
 */
package com.zalbetec.comics.util.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.util.helper.ComicUtils
import timber.log.Timber

abstract class PageScrollListener(
    private val rangeStart: Int = 0,
    private val rangeEnd: Int = 0,
    private val sliceHeight: Int = 0
) : RecyclerView.OnScrollListener() {

    companion object {
        @JvmStatic
        fun createDefault(): PageScrollListener {
            return object : PageScrollListener() {
                override fun onSliceChanged(start: Double, end: Double) { }
            }
        }
    }

    /**
     * Number of positions in the inclusive range, e.g. 2..5 gives 4; the defaults give 1.
     */
    private val sliceCount = rangeEnd - rangeStart + 1

    abstract fun onSliceChanged(start: Double, end: Double)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws ClassCastException if the RecyclerView uses another layout manager.
        with (recyclerView.layoutManager as LinearLayoutManager) {
            val firstVisiblePos: Int = findFirstVisibleItemPosition()
            // Needs a laid-out view at the first visible position; without one it returns before
            // the range check runs.
            val firstVisibleView: View = findViewByPosition(firstVisiblePos) ?: return
            val topView: Int = firstVisibleView.top
            Timber.d("onScrolled to : " + firstVisiblePos + " within " + rangeStart + " - " + rangeEnd)
            if ((rangeStart <= firstVisiblePos) && (rangeEnd >= firstVisiblePos)) {
                val readClosePosition = ComicUtils.rvIndexToSlicePercentage(firstVisiblePos, topView, sliceHeight, sliceCount)
                onSliceChanged(readClosePosition.first!!, readClosePosition.second!!)
            }
        }
    }

    /**
     * All instances compare equal and share one hash, so a hash set keeps at most one listener.
     */
    override fun equals(other: Any?): Boolean = other is PageScrollListener

    override fun hashCode(): Int = 2131241

}
