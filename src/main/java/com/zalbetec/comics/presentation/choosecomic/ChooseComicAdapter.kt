/*
 * Shows a list of comics in a RecyclerView and reports row taps to the OnComicClickListener given
 * at construction. onCreateViewHolder inflates an item_comic_choose row for each holder.
 * ComicViewHolder.bind then loads the cover image and fills in the genre tags, the title and the
 * short description. clearComics empties the list by swapping in a new empty list instead of
 * changing the one passed in.
 */
package com.zalbetec.comics.presentation.choosecomic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import kotlinx.android.synthetic.main.item_comic_choose.view.*
import java.util.ArrayList

class ChooseComicAdapter(private var mData: List<Comic>,
                         private var listener: OnComicClickListener)
    : RecyclerView.Adapter<ChooseComicAdapter.ComicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comic_choose,parent,false)
        return ComicViewHolder(view)
    }

    /**
     * The count follows the current list reference, so it drops to zero after clearComics.
     */
    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        holder.bind(mData[position])
    }

    /**
     * Replaces the list reference and redraws every row; the list the caller passed in is left as
     * it was.
     */
    fun clearComics() {
        this.mData = ArrayList()
        notifyDataSetChanged()
    }

    inner class ComicViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(comicResponse: Comic) {

            GlideApp.with(itemView.context)
                    .load(comicResponse.image.cover)
                    .dontAnimate()
                    .centerCrop()
                    .into(itemView.imgComicBaseGenre)

            // With no genres the tag line is set to GONE, so it takes no space in the row instead
            // of showing an empty line.
            if (comicResponse.genres.size > 0) {
                itemView.txtGenre.visibility = View.VISIBLE
                itemView.txtGenre.text = ComicUtils.formatTags(comicResponse.genres)
            } else {
                itemView.txtGenre.visibility = View.GONE
            }

            itemView.txtTitle.text = comicResponse.title

            itemView.txtLabelDesc.text = comicResponse.descriptionShort

            // passes the current position of this holder along with the comic
            itemView.setOnClickListener { view -> listener.onComicClick(comicResponse, adapterPosition) }
        }
    }
}
