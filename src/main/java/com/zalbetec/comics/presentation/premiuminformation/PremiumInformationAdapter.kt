/*
 * Feeds a RecyclerView one header row followed by one row per premium package, taking each
 * package's icon, title and subtitle from PremiumHelper's static lists. getItemViewType marks
 * position 0 as type 0 and every later position as type 1. onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder casts the holder back by the same type, so these three
 * methods must agree. Tapping a package row reports its title resource to the injected
 * PremiumHelper.
 */
package com.zalbetec.comics.presentation.premiuminformation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.util.callback.PremiumHelper
import com.zalbetec.comics.util.glide.GlideApp
import kotlinx.android.synthetic.main.item_membership_package.view.*

internal class PremiumInformationAdapter(
    private val premiumHelper: PremiumHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header_manage_subscription, parent, false)
            )
            else -> PackageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_membership_package, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // packageIcons, packageTitles and packageSubTitles each need at least packageCount
        // entries, or the last rows index past their end.
        when (getItemViewType(position)) {
            0 -> (holder as HeaderViewHolder).bindHeader()
            // The first row is the header, so package rows are shifted by one
            else -> (holder as PackageViewHolder).bindPackage(
                drawable = PremiumHelper.packageIcons[position - 1],
                title = PremiumHelper.packageTitles[position - 1],
                subTitle = PremiumHelper.packageSubTitles[position - 1]
            )
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so a packageCount of 3 gives 4 rows, and the last row, at
        // position 3, reads package index 2.
        return PremiumHelper.packageCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    internal inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindHeader() {

        }
    }

    internal inner class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindPackage(@DrawableRes drawable: Int, @StringRes title: Int, @StringRes subTitle: Int) {
            GlideApp.with(itemView.context)
                .load(drawable)
                .into(itemView.imgIcon)
            itemView.txvTitle.setText(title)
            itemView.txvSubTitle.setText(subTitle)
            // The listener captures the string resource id rather than the displayed text, so the
            // helper receives an Int.
            itemView.setOnClickListener { premiumHelper.onPackageClicked(title) }
        }
    }
}
