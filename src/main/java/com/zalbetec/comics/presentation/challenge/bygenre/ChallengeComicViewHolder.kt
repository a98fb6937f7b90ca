/*
 * Binds a comic, or a contest comic, into a list item that shows its cover, genres, title and
 * author, plus like count and rank when the item carries challenge data. The constructor looks up
 * the child views and reads the fixed item width and the like-count format once, so each bind call
 * only sets values. Clicks go to the shared listener with the item's current adapter position and
 * are also logged as a challenge event.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.commons.attributes.NumberFormatter
import timber.log.Timber

class ChallengeComicViewHolder(itemView: View, private val fixedWidth: Boolean, private val listener: OnComicClickListener,
                               private val context: Context) : RecyclerView.ViewHolder(itemView) {

  private val coverView: ImageView = itemView.findViewById(R.id.imgCover)
  private val genreView: TextView = itemView.findViewById(R.id.txtGenre)
  private val titleView: TextView = itemView.findViewById(R.id.txtTitle)
  private val authroView: TextView = itemView.findViewById(R.id.txtAuthor)
  private val rankView: TextView? = itemView.findViewById(R.id.txvRank)
  private val likeCountView: TextView? = itemView.findViewById(R.id.txvLikeCount)

  private val itemWidth = itemView.resources.getDimensionPixelSize(R.dimen.item_comic_challenge_list_width)
  private val likesCountFormat = itemView.resources.getString(R.string.label_likes_count)

  fun bind(item: Comic?, isFavorite: Boolean = false) {
    Timber.d("bindViewChallenge $item")
    // When fixedWidth is set, the item takes the dimension's width and fills the parent's height;
    // otherwise its layout params are left as they are.
    if (fixedWidth) {
      val layout = itemView.layoutParams as RecyclerView.LayoutParams
      layout.width = itemWidth
      layout.height = RecyclerView.LayoutParams.MATCH_PARENT

      itemView.layoutParams = layout
    }

    // Sets cover image.
    GlideApp.with(itemView.context)
        .asBitmap()
        .load(item?.image?.cover)
        .centerCrop()
        .into(coverView)

    val genres = item?.genres
    // Elvis binds tighter than the comparison, so a null item or a null genre list counts as zero
    // genres and hides the label.
    if (genres?.size ?: 0 > 0) {
      genreView.visibility = View.VISIBLE
      genreView.text = ComicUtils.formatTags(genres)
    } else {
      genreView.visibility = View.GONE
    }

    // Sets challenge info for contest comics.
    if (item is ContestComic) {
      val challengeInfo = item.challenge

      // Sets like count.
      likeCountView?.text = String.format(likesCountFormat, ComicUtils.abbreviateCount(challengeInfo.likeCount))

      // Sets ranking.
      rankView?.apply {
        // Favorite lists show the favorite rank and other lists show the winner rank; the ordinal
        // suffix is drawn as small superscript after the number.
        val rank = if (isFavorite) challengeInfo.favoriteRank else challengeInfo.winnerRank
        val suffix = NumberFormatter.getOrdinalSuffix(rank)
        text = HtmlCompat.fromHtml("$rank<sup><small>$suffix</small></sup>", HtmlCompat.FROM_HTML_MODE_LEGACY)
      }
    }

    // Sets author name
    authroView.text = item?.author

    // Sets comic title.
    titleView.text = item?.title

    // Sets item view click listener.
    itemView.setOnClickListener {
      // adapterPosition is read when the click happens, not at bind time, so it follows later
      // moves of the item; a null alias is logged as an empty string.
      listener.onComicClick(item, adapterPosition)
      AnalyticsLogger.logChallengeEvent(context, item?.alias ?: "")
    }
  }
}
