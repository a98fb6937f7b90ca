/*
 * Shows a list of product and SKU pairs as key store rows and turns a tap on a row into an ad
 * request or a Play Billing purchase. Position 0 is treated as the ad row: it shows the product's
 * points and a watch-ads label, and its price and root views are disabled. Every other row shows
 * the SKU title, a rupiah price, optional bonus and first-purchase labels, and a Glide-loaded
 * image. Each bind sets a click handler that captures that bind's position and SKU. A purchase
 * starts only when the session reports a logged-in user.
 */
package com.zalbetec.comics.presentation.keystore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.ProductSkuListResponse
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.commons.attributes.ScreenUtils
import com.zalbetec.commons.toRupiahFormat

/**
 * The activity is used both to resolve the watch-ads label and as the host of the billing flow.
 */
class KeyStoreAdapter(
    private var billingClientManager: BillingManager,
    private var productAndSKUListResponse: List<ProductSkuListResponse>,
    private val session: Session,
    private val activity: FragmentActivity,
    private val keyStoreListener: KeyStoreListener
) : RecyclerView.Adapter<KeyStoreAdapter.KeyViewHolder>() {
    /**
     * The row is inflated without attaching it, because the RecyclerView attaches the returned
     * holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_key_store, parent, false)
        return KeyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productAndSKUListResponse.size
    }

    /**
     * The method first resets the badge layouts, then fills the row according to its position,
     * then replaces the click handler, so a recycled holder's old handler is never kept.
     */
    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        holder.hideDiscLayout()
        val productResponse = productAndSKUListResponse[position].productResponse
        val skuDetails = productAndSKUListResponse[position].skuList

        // Only position 0 is the ad row, so the data source must put the ad product first.
        when (position) {
            0 -> {
                holder.itemView.findViewById<TextView>(ViewIds.keys).text =
                    productResponse.point.toString()
                holder.itemView.findViewById<TextView>(ViewIds.price).text =
                    activity.getString(R.string.label_watch_ads_keystore)
                holder.itemView.findViewById<ConstraintLayout>(ViewIds.layoutDisc).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(ViewIds.disc).text =
                    productResponse.bonusLabel
                holder.itemView.findViewById<TextView>(ViewIds.price).isEnabled = false
                holder.itemView.findViewById<ConstraintLayout>(ViewIds.root).isEnabled = false
            }

            else -> {
                // A null bonusLabel hides the discount badge. Any other value shows the badge with
                // that text.
                if (productResponse.bonusLabel == null) {
                    holder.itemView.findViewById<ConstraintLayout>(ViewIds.layoutDisc).visibility =
                        View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(ViewIds.layoutKey).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(ViewIds.layoutDisc).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(ViewIds.layoutKey).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(ViewIds.disc).text =
                        productResponse.bonusLabel
                }

                // The first-purchase text puts the formatted firstBonus into the
                // label_first_time_purchase string. The price block is moved down by 7dp and the
                // key image by 22dp to make room for it. Both margins are changed on the views'
                // existing layout params in place.
                if (productResponse.canHaveFirstBonus) {
                    holder.itemView.findViewById<TextView>(ViewIds.txtFirstPurchase).visibility =
                        View.VISIBLE

                    holder.itemView.findViewById<TextView>(ViewIds.txtFirstPurchase).text = String.format(
                        holder.itemView.context.getString(R.string.label_first_time_purchase),
                            Navigator.formatNumber(productResponse.firstBonus))

                    holder.itemView.findViewById<ConstraintLayout>(ViewIds.layoutPrice)
                        .run {
                            (layoutParams as ConstraintLayout.LayoutParams).apply {
                                topMargin = ScreenUtils.dpToPx(holder.itemView.context.resources, 7f)
                                    .toInt()
                            }
                        }

                    holder.itemView.findViewById<ImageView>(ViewIds.imgKey).run {
                        (layoutParams as ConstraintLayout.LayoutParams).run {
                            topMargin =
                                ScreenUtils.dpToPx(holder.itemView.context.resources, 22f)
                                    .toInt()
                        }
                    }
                } else {
                    holder.itemView.findViewById<TextView>(ViewIds.txtFirstPurchase).visibility =
                        View.GONE
                }

                // priceAmountMicros is divided by 1,000,000 before formatting, so 15000000000 gives 15000. The
                // same quotient is passed on at purchase, so both places must keep the same
                // divisor.
                holder.itemView.findViewById<TextView>(ViewIds.keys).text = skuDetails.title
                // The division is whole-number division on the micros value, so 15,500,000 micros
                // shows as 15 and the fraction is dropped.
                holder.itemView.findViewById<TextView>(ViewIds.price).text =
                    (skuDetails.priceAmountMicros / 1000000).toRupiahFormat()
                // dontAnimate stops Glide's transition, so a recycled row's image is replaced
                // without a fade.
                GlideApp.with(holder.itemView.context)
                    .load(productResponse.image)
                    .dontAnimate()
                    .into(holder.itemView.findViewById<ImageView>(ViewIds.imgKey))
            }
        }

        // This listener replaces any earlier one on the holder. It uses the position and
        // skuDetails captured during this bind, not values read again at click time.
        holder.itemView.findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener {
            when {
                position == 0 -> {
                    keyStoreListener.onWatchAdsClicked()
                }

                // Logged-in users get a flow built from this row's SkuDetails. The flow is
                // launched as an in-app purchase with the whole-unit price as a string, for
                // example "15000". Taps from logged-out users fall through to the empty branch and
                // do nothing.
                session.isLoggedIn() -> {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()

                    billingClientManager.launchBillingFlow(
                        activity,
                        billingFlowParams,
                        BillingClient.SkuType.INAPP,
                        (skuDetails.priceAmountMicros / 1000000).toString()
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * This resets the state that bonus rows change, so a recycled holder starts with the badge
     * hidden and the key layout shown.
     */
    private fun KeyViewHolder.hideDiscLayout() {
        itemView.findViewById<ConstraintLayout>(ViewIds.layoutDisc).visibility = View.GONE
        itemView.findViewById<ConstraintLayout>(ViewIds.layoutKey).visibility = View.VISIBLE
    }

    /**
     * The holder keeps no view references, so every bind looks up its views with findViewById.
     */
    class KeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
