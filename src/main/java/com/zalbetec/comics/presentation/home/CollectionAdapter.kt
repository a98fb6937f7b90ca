/*
 * A RecyclerView adapter that shows a fixed list of comic collections. Each row is sized to a
 * width the caller supplies and shows a cover image loaded with Glide, a name and a description.
 * Taps are passed back to the caller through CollectionClickListener together with the tapped
 * collection.
 */
package com.zalbetec.comics.presentation.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.ComicCollections
import com.zalbetec.comics.util.glide.GlideApp

/**
 * itemWidth is one value in pixels that every row gets, whatever width the item layout declares.
 */
class CollectionAdapter(private val collectionList: List<ComicCollections>,
                        private val itemWidth: Int,
                        private val mComicItemListener: CollectionClickListener) : RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>() {

    interface CollectionClickListener {
        fun onItemClick(item: ComicCollections)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionAdapter.CollectionViewHolder {
        // Passing parent with attachToRoot false gives the inflated view layout params from the
        // parent without adding it, so bind can set the width on them.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false)
        return CollectionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return collectionList.size
    }

    override fun onBindViewHolder(holder: CollectionAdapter.CollectionViewHolder, position: Int) {
        holder.bind(collectionList[position], itemWidth, mComicItemListener)
    }

    class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(collection: ComicCollections, width: Int, listener: CollectionClickListener) {
            // Rows are recycled, so the width is set again on every bind and not only when the row
            // is created.
            itemView.layoutParams.width = width
            // centerCrop fills the whole image view, and dontAnimate turns off the fade so that a
            // reused row does not blend in the previous cover.
            GlideApp.with(itemView.context)
                    .load(collection.image.cover)
                    .centerCrop()
                    .dontAnimate()
                    .into(itemView.findViewById<ImageView>(R.id.imgCollection))

            itemView.findViewById<TextView>(R.id.titleCollection).text = collection.name

            itemView.findViewById<TextView>(R.id.contentCollection).text = collection.description

            // The listener is replaced on each bind, so a recycled holder reports the collection
            // it shows now and not an earlier one.
            itemView.setOnClickListener { view -> listener.onItemClick(collection) }
        }

    }
}
