/*
 * Shows new-release comics as fixed-width RecyclerView items, loading each cover with Glide and
 * showing the genre line only when the comic has genres. The context captured at holder creation
 * is reused by the click handler for analytics, and clearComics empties the row.
 */
package com.zalbetec.comics.presentation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils

class NewReleaseAdapter(
        newReleaseComics: List<Comic>,
        private val itemWidth: Int,
        private val listener: OnComicClickListener
) : RecyclerView.Adapter<NewReleaseAdapter.NewReleaseViewHolder>() {

    /**
     * Set in onCreateViewHolder, which runs before any bind, so the click handler never reads it
     * uninitialized.
     */
    private lateinit var context: Context // use this to pass to logging
    private var comics = newReleaseComics

    override fun getItemCount(): Int = comics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewReleaseViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comic_new_release, parent, false)
        return NewReleaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewReleaseViewHolder, position: Int) {
        holder.bind(comics[position])
    }

    /**
     * Every position reports the same type, so any holder can be reused for any comic.
     */
    override fun getItemViewType(position: Int): Int {
        return 190
    }

    /**
     * Replaces the list rather than mutating it; after the full refresh getItemCount returns 0.
     */
    fun clearComics() {
        this.comics = listOf()
        notifyDataSetChanged()
    }

    inner class NewReleaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The width is written once per holder; a recycled holder keeps its layout params and
         * skips that step.
         */
        private var bound = false

        fun bind(comic: Comic) {
            if (!bound) {
                with(itemView.findViewById<ConstraintLayout>(ViewIds.root)) {
                    val lp = layoutParams as RecyclerView.LayoutParams
                    lp.width = itemWidth
                    layoutParams = lp
                    bound = true
                }
            }

            GlideApp.with(itemView.context).load(comic.image.cover).centerCrop().dontAnimate().into(itemView.findViewById<ImageView>(ViewIds.imgCover))
            // Both branches set visibility because a recycled view may still show the previous
            // comic's genres.
            if (comic.genres.isNotEmpty()) {
                itemView.findViewById<TextView>(ViewIds.txtGenre).apply {
                    visibility = View.VISIBLE
                    text = ComicUtils.formatTags(comic.genres)
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.txtGenre).visibility = View.GONE
            }
            itemView.findViewById<TextView>(ViewIds.txtTitle).text = comic.title
            // adapterPosition is read at click time, so it reflects the item's current place. Here
            // the listener runs before the event is logged.
            itemView.setOnClickListener {
                listener.onComicClick(comic, adapterPosition)
                AnalyticsLogger.logNewReleaseEvent(context, comic.alias, adapterPosition)
            }
        }

    }

    companion object

}
