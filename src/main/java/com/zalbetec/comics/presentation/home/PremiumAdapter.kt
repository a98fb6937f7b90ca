/*
 * Shows premium comics as fixed-width RecyclerView items using each comic's premium image, title,
 * author and optional genre line. Clicks are logged to analytics and then forwarded to the
 * listener. clearComics empties the list and refreshes the whole adapter.
 */
package com.zalbetec.comics.presentation.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils

class PremiumAdapter(
        premiumComics: List<Comic>,
        private val itemWidth: Int,
        private val listener: OnComicClickListener
) : RecyclerView.Adapter<PremiumAdapter.PremiumViewHolder>() {

    /**
     * A var so clearComics can swap in an empty list; the list passed to the constructor is used
     * as given.
     */
    private var comics: List<Comic> = premiumComics

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        return PremiumViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_comic_premium_home, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return comics.size
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        holder.bind(comics[position])
    }

    /**
     * A single constant type for all positions keeps every holder interchangeable.
     */
    override fun getItemViewType(position: Int): Int {
        return 190
    }

    fun clearComics() {
        this.comics = listOf()
        notifyDataSetChanged()
    }

    inner class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Guards the one-time width change, since recycled holders keep the width set earlier.
         */
        private var bound = false

        fun bind(comic: Comic) {
            if (!bound) {
                with(itemView.findViewById<FrameLayout>(ViewIds.root)) {
                    // This cast assumes the root view is a direct child of the RecyclerView, whose
                    // children carry RecyclerView.LayoutParams.
                    val lp = layoutParams as RecyclerView.LayoutParams
                    lp.width = itemWidth
                    layoutParams = lp
                    bound = true
                }
            }
            GlideApp.with(itemView.context).load(comic.image.premium)
                    .centerCrop()
                    .dontAnimate()
                    .into(itemView.findViewById<ImageView>(ViewIds.imgCover))
            // Visibility is reset on every bind so that a reused view does not keep the state of
            // the last comic.
            if (comic.genres.isNotEmpty()) {
                itemView.findViewById<TextView>(ViewIds.txtGenre).apply {
                    visibility = View.VISIBLE
                    text = ComicUtils.formatTags(comic.genres)
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.txtGenre).visibility = View.GONE
            }
            itemView.findViewById<TextView>(ViewIds.txtTitle).text = comic.title
            itemView.findViewById<TextView>(ViewIds.txtAuthor).text = comic.author
            // In this adapter the analytics event is logged before the listener is called. Both
            // read adapterPosition when the click happens.
            itemView.setOnClickListener {
                AnalyticsLogger.logExclusiveComicEvent(itemView.context, comic.alias, adapterPosition)
                listener.onComicClick(comic, adapterPosition)
            }
        }
    }

    companion object

}
