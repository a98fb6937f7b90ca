/*
 * Creates the Flowable source of read fill rates. On subscription it attaches a scroll listener to
 * the reader's RecyclerView, and each slice change emits a ReadFillRate. The flow never completes.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.R
import com.zalbetec.comics.data.readlog.ReadFillRate
import com.zalbetec.comics.util.ui.PageScrollListener
import com.zalbetec.commons.recyclerview.ZoomRecyclerView
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class ChapterSubscriber(private val activity: ReadPageActivity,
                                 private val rangeEnd: Int) : FlowableOnSubscribe<ReadFillRate> {


    override fun subscribe(emitter: FlowableEmitter<ReadFillRate>) {
        // When the activity has no page adapter, no listener is attached and the flow emits
        // nothing.
        ReadPageActivity.getPageAdapter(activity)?.let {

            val capturedCount = it.headerOffset
            val rv: ZoomRecyclerView = activity.findViewById(R.id.rv)
            // index of the last slice
            val lastIndex = ReadPageActivity.getPageAdapter(activity)?.sliceItemCount!! - 1
            rv.addOnScrollListener(object : PageScrollListener(capturedCount, lastIndex, rangeEnd) {

                override fun onSliceChanged(linearPosition: Double, percentage: Double) {
                    // Both doubles are truncated toward zero, so 42.9 becomes 42.
                    val fillRate = ReadFillRate(
                            minPercentage = linearPosition.toInt(),
                            maxPercentage = percentage.toInt())
                    emitter.onNext(fillRate)
                }
            })
        }
    }
}
