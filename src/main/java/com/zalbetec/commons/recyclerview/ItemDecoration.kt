package com.zalbetec.commons.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing between the items of a list, along the list's direction (above each item in a
 * vertical list, before it in a horizontal one). The first item gets it only with includeFirst,
 * and the last item gets it after itself too with includeLast. Only items of the given view
 * types are spaced; other rows (headers, loading footers) get none.
 */
class ItemDecoration private constructor(
    private var spacing: Int,
    private val includeFirst: Boolean,
    private val includeLast: Boolean,
    private val viewTypes: Set<Int>
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int, vararg viewTypes: Int) :
            this(spacing, false, false, viewTypes.toSet())

    constructor(spacing: Int, viewTypes: Array<Int>) :
            this(spacing, false, false, viewTypes.toSet())

    constructor(spacing: Int, includeFirst: Boolean, includeLast: Boolean, vararg viewTypes: Int) :
            this(spacing, includeFirst, includeLast, viewTypes.toSet())

    constructor(spacing: Int, includeFirst: Boolean, includeLast: Boolean, viewTypes: Array<Int>) :
            this(spacing, includeFirst, includeLast, viewTypes.toSet())

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItemViewType(position) !in viewTypes) return

        val before = if (position == 0 && !includeFirst) 0 else spacing
        val after = if (position == adapter.itemCount - 1 && includeLast) spacing else 0

        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
