/*
 * Backs a paged list of avatar borders behind one header row, each row drawing the user's avatar
 * under a border image. The base LoadMoreAdapter handles paging and skeleton placeholders, and
 * this class registers itself to supply those skeletons. A single selection is kept as a position
 * plus the item's id: onRetry rebuilds it from the items' selected flags, selectPosition moves it,
 * and onReload returns the id. Row clicks only report to AdapterListener and never change the
 * selection themselves.
 */
package com.zalbetec.comics.presentation.editavatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.AvatarBorder
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.LoadRequestListener
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.PlaceholderCreator
import com.norvevel.skeletonplaceholderview.CircleShape
import com.norvevel.skeletonplaceholderview.RectShape
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import kotlinx.android.synthetic.main.item_avatar_border.view.*

class EditAvatarAdapter(
    comics: MutableList<AvatarBorder>?,
    pageSize: Int,
    private val urlAvatar: String,
    var disabled: Boolean,
    private val listener: AdapterListener,
    loadRequestListener: LoadRequestListener?
) : LoadMoreAdapter<RecyclerView.ViewHolder, AvatarBorder>(comics, pageSize, loadRequestListener), PlaceholderCreator {
    // Adapter position including the header, so border rows start at 1. It starts at 0, the
    // header's own position.
    private var selectedPosition = 0
    // Holds the selected border's id, not an image address. It stays empty until onRetry finds a
    // flagged item or selectPosition runs.
    private var selectedUrl = ""

    init {
        setPlaceholderCreator(this)
    }

    override fun getHeaderCount(): Int {
        return 1
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false))
            }
            else -> AvatarBorderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_avatar_border, parent, false))
        }
    }

    // Position 0 is always type 0, the header. Every other position takes the base adapter's type,
    // which bindItem compares with 1479.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> super.getItemViewType(position)
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
        when (getItemViewType(position)) {
            // A border row is bound only when its type is 1479. A row of any other non-zero type
            // gets no data.
            1479 -> (holder as AvatarBorderViewHolder).bind(getItem(position), urlAvatar)
            0 -> (holder as HeaderViewHolder).bind()
        }
    }

    // Picks up the selection from the first item flagged as selected
    fun onRetry() {
        // The search starts after the header. If no item is flagged, the old position and id are
        // kept, and a null item or null id throws.
        if (itemCount > 0) {
            for (i in headerCount until itemCount) {
                if (getItem(i)!!.selected) {
                    selectedPosition = i
                    selectedUrl = getItem(i)!!.id!!
                    break
                }
            }
        }
    }

    override fun createPlaceholder(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skeleton_placeholder, parent, false)
        val topView = view.findViewById<SkeletonPlaceholderView>(R.id.skeletonPlaceholderView)
        val resources = parent.context.resources
        val radius = resources.getDimensionPixelSize(R.dimen.radius_button)
        val spacing = resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

        // The skeleton copies the border row layout: a circle over the border image and a rounded
        // bar over the title, sized from the button radius and the default spacing.
        topView.setupSkeleton(
            R.layout.item_avatar_border,
            CircleShape(R.id.imgBorder),
            RectShape.Builder(R.id.txvTitle)
                .withRadius(spacing)
                .withCornerRadius(radius.toFloat())
                .build()
        )

        return view
    }

    fun selectPosition(position: Int) {
        if (selectedPosition != position) {
            // A repeat of the current position does nothing. Otherwise the old row is unflagged
            // and redrawn first, so moving from 2 to 5 redraws rows 2 and 5 and then stores 5.
            getItem(selectedPosition)?.apply {
                this.selected = false
                notifyItemChanged(selectedPosition)
            }

            getItem(position)?.apply {
                this.selected = true
                notifyItemChanged(position)
                // A null id throws here, before the position is stored. A null item skips this
                // block, but the position still moves.
                selectedUrl = this.id!!
            }
            selectedPosition = position
        }
    }

    fun onReload(): String {
        return selectedUrl
    }

    interface AdapterListener {
        fun showMore()
        fun onAvatarSelected(position: Int)
    }

    inner class HeaderViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bind() {

        }
    }

    inner class AvatarBorderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(avatarBorder: AvatarBorder?, url: String?) {
            // The click handler uses the position captured at bind time, so a row moved without
            // being rebound reports its old position.
            val position = adapterPosition

            GlideApp.with(itemView.context)
                .load(url)
                .placeholder(R.drawable.ic_no_avatar)
                .circleCrop()
                .fitCenter()
                .into(itemView.imgAvatar)

            GlideApp.with(itemView.context)
                .load(avatarBorder!!.image)
                .circleCrop()
                .into(itemView.imgBorder)

            // While disabled, no row is locked and every row is clickable. Otherwise type 2 rows
            // show a lock, and clicking them calls showMore. The flag is read at bind time, so a
            // change takes effect only on rebound rows.
            var enable = true
            if (disabled) {
                itemView.imgLock.visibility = View.GONE
                itemView.viewBackgroundDisable.visibility = View.GONE
            } else {
                when (avatarBorder.type) {
                    2 -> {
                        enable = false
                        itemView.imgLock.visibility = View.VISIBLE
                        itemView.viewBackgroundDisable.visibility = View.VISIBLE
                    }

                    else -> {
                        itemView.imgLock.visibility = View.GONE
                        itemView.viewBackgroundDisable.visibility = View.GONE
                    }
                }
            }

            itemView.root.isSelected = avatarBorder.selected
            itemView.txvTitle.text = avatarBorder.name

            itemView.setOnClickListener {
                if (enable) {
                    // A click on the already selected row sends nothing.
                    if (position != selectedPosition) {
                        listener.onAvatarSelected(position)
                    }
                } else {
                    listener.showMore()
                }
            }
        }
    }
}
