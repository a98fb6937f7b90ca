package com.zalbetec.commons.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the cells of a grid: horizontal between the columns, vertical below each row. With
 * includeEdge the outer columns also get the horizontal spacing on their outer side, and with
 * includeTop the first row gets the vertical spacing above it. The first headerCount positions are
 * full-width rows that only get the vertical spacing below them. Only items of the given view
 * types are spaced.
 */
class GridSpacingDecoration private constructor(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean,
    private val includeTop: Boolean,
    private val viewTypes: Set<Int>
) : RecyclerView.ItemDecoration() {

    constructor(horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean, includeTop: Boolean,
                vararg viewTypes: Int) :
            this(horizontalSpacing, verticalSpacing, includeEdge, includeTop, viewTypes.toSet())

    constructor(horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean, includeTop: Boolean,
                viewTypes: Array<Int>) :
            this(horizontalSpacing, verticalSpacing, includeEdge, includeTop, viewTypes.toSet())

    constructor(horizontalSpacing: Int, verticalSpacing: Int, viewTypes: Array<Int>) :
            this(horizontalSpacing, verticalSpacing, false, false, viewTypes.toSet())

    private var headerCount = 0

    fun setHeaderCount(headerCount: Int) {
        this.headerCount = headerCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItemViewType(position) !in viewTypes) return
        if (position < headerCount) {
            outRect.bottom = verticalSpacing
            return
        }

        val layoutManager = parent.layoutManager
        val spanCount = if (layoutManager is GridLayoutManager) layoutManager.spanCount else 1
        val params = view.layoutParams
        val column = if (params is GridLayoutManager.LayoutParams) params.spanIndex else 0
        val cell = position - headerCount

        if (includeEdge) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
        } else {
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        }
        if (includeTop && cell < spanCount) outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }
}
