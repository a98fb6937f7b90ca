package com.zalbetec.commons.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Data items and loading placeholders of a LoadMoreAdapter take one cell; every other row
 * (headers, the loading or error footer) takes the whole width.
 */
class GridSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<*>,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        when (adapter.getItemViewType(position)) {
            DATA_TYPE, PLACEHOLDER_TYPE -> 1
            else -> spanCount
        }

    private companion object {
        // LoadMoreAdapter's ITEM_DATA_TYPE and ITEM_PLACE_HOLDER_TYPE.
        const val DATA_TYPE = 1479
        const val PLACEHOLDER_TYPE = 1480
    }
}
