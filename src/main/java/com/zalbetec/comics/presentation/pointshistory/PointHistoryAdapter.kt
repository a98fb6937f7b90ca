/*
 * Binds point history entries to rows of a paged LoadMoreAdapter and also serves as that adapter's
 * placeholder creator. While a page loads, the placeholder draws skeleton rectangles over the
 * message, date and points text views. The skeleton is set up against the same item layout that
 * the real rows inflate, so each shape is keyed to the id of one of those three views. Each bound
 * row shows a message, a signed point amount whose sign and enabled state depend on the entry
 * type, and a formatted creation time.
 */
package com.zalbetec.comics.presentation.pointshistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.PointHistory
import com.zalbetec.commons.attributes.DateFormatter
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.LoadRequestListener
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.PlaceholderCreator
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.RectShape

class PointHistoryAdapter(data: MutableList<PointHistory>,
                          pageSize: Int,
                          onRetryClickListener: LoadRequestListener)
    : LoadMoreAdapter<PointHistoryAdapter.HistoryViewHolder, PointHistory>(data, pageSize, onRetryClickListener), PlaceholderCreator {

    init {
        // The creator is registered in init, so it is in place before the base adapter asks for
        // any placeholder.
        setPlaceholderCreator(this);
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_point_history, parent, false);

        return HistoryViewHolder(view);
    }

    override fun bindItem(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position));
    }

    /**
     * The shape widths are multiples of one dimension. For example, a textWidth of 20px gives
     * 100px for the message, 80px for the date and 20px for the points. All three shapes share the
     * button corner radius, and only the message shape also receives the skeleton spacing through
     * withRadius.
     */
    override fun createPlaceholder(parent: ViewGroup): View {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_skeleton_placeholder, parent, false);

        val skeletonView = view.findViewById<SkeletonPlaceholderView>(R.id.skeletonPlaceholderView);

        val textWidth = parent.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default);
        val borderRadius = parent.context.resources.getDimensionPixelSize(R.dimen.radius_button).toFloat()
        val spacing = parent.context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default);

        // All three slots must be filled before requireNoNulls, which throws
        // IllegalArgumentException on any null slot. Adding a shape therefore means resizing this
        // array as well.
        val shapes = arrayOfNulls<RectShape>(3)

        var builder = RectShape.Builder(R.id.txvMessage);
        builder.withWidth(textWidth * 5);
        builder.withCornerRadius(borderRadius);
        builder.withRadius(spacing);

        shapes[0] = builder.build();

        builder = RectShape.Builder(R.id.txvDate);
        builder.withWidth((textWidth * 4));
        builder.withCornerRadius(borderRadius);

        shapes[1] = builder.build();

        builder = RectShape.Builder(R.id.txvPoints);
        builder.withWidth(textWidth);
        builder.withCornerRadius(borderRadius);

        shapes[2] = builder.build();

        skeletonView.setupSkeleton(R.layout.item_point_history, *shapes.requireNoNulls());

        return view;
    }

    /**
     * Reports no header rows to the base adapter.
     */
    override fun getHeaderCount(): Int {
        return 0;
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * An expense shows a leading minus and disables the points view. Income, bonus and
         * first-purchase-bonus show a leading plus and enable it. For example, an income of 50
         * shows "+50". Any other type gets empty text and leaves the enabled state as the recycled
         * view last had it.
         */
        fun bind(data: PointHistory) {
            itemView.findViewById<TextView>(ViewIds.txvMessage).text = data.message;

            val amount = when {
                "expense" == data.type -> {
                    // expense earns minus -
                    itemView.findViewById<TextView>(ViewIds.txvPoints).isEnabled = false
                    "-" + data.point.toString()
                }
                "income" == data.type || "bonus" == data.type
                        || "first-purchase-bonus" == data.type -> {
                    // positive earns plus +
                    itemView.findViewById<TextView>(ViewIds.txvPoints).isEnabled = true
                    "+" + data.point.toString()
                }
                else -> {
                    ""
                }
            }

            itemView.findViewById<TextView>(ViewIds.txvPoints).text = amount

            // createdAt is multiplied by 1000 before formatting, so 60 becomes 60000.
            itemView.findViewById<TextView>(ViewIds.txvDate).text = DateFormatter.format(data.createdAt * 1000, 5);
        }
    }
}
