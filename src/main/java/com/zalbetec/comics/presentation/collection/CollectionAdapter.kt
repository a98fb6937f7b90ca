/*
 * Binds a list of comics to rows that show a cover, a title and a description, and reports each
 * row tap to the given OnComicClickListener with the comic and its position. The list is read as
 * given and never changed here, so its size is the item count.
 */
package com.zalbetec.comics.presentation.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp

class CollectionAdapter(private val comicsList: List<Comic>, private val clickListener: OnComicClickListener) :
        RecyclerView.Adapter<CollectionAdapter.ComicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicViewHolder {
        return ComicViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_comics_collection, parent, false)
        )
    }

    /**
     * Each bind replaces the row's click listener, so a recycled row reports the comic it was last
     * bound to. The cover loads through Glide into the row's ImageView.
     */
    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        holder.itemView.apply {
            GlideApp.with(context)
                    .load(comicsList[position].image.cover)
                    .fitCenter()
                    .into(findViewById<ImageView>(ViewIds.cover))

            findViewById<TextView>(ViewIds.title).text = comicsList[position].title
            findViewById<TextView>(ViewIds.desc).text = comicsList[position].description
            setOnClickListener { clickListener.onComicClick(comicsList[position], position) }
        }
    }

    override fun getItemCount(): Int {
        return comicsList.size
    }

    /**
     * Holds only the item view; the child views are looked up by id on every bind.
     */
    class ComicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
