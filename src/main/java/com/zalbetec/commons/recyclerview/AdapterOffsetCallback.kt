/*
 * Forwards list-diff updates to a RecyclerView adapter after shifting every position by a fixed
 * offset, so that changes computed for a sublist land correctly when that sublist starts offset
 * positions into the adapter.
 */
package com.zalbetec.commons.recyclerview

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterOffsetCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val offset: Int
) : ListUpdateCallback {

    /**
     * With an offset of 2, an insert reported at position 0 notifies the adapter at position 2,
     * and counts pass through unchanged.
     */
    private fun offsetPosition(position: Int) = position + offset

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(offsetPosition(position), count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(offsetPosition(position), count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(offsetPosition(fromPosition), offsetPosition(toPosition))
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(offsetPosition(position), count, payload)
    }

}
