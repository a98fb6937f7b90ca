/*
 * Shows the "More" menu as a list: each row pairs a title from the string array with the icon
 * resource at the same index in the typed array. The icon resource id is the row's identity. It
 * decides the special handling for the account, key, language, storage and referral rows, and it
 * is the value sent to the listener on click. Session state is read again on every bind. The
 * storage row subscribes to the shared size Single, and that subscription is cancelled whenever
 * the holder is bound again.
 */
package com.zalbetec.comics.presentation.more

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.util.callback.OnPositionListener
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.ui.BadgeDrawable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MoreAdapter(
    data: Array<String>,
    private val mDataImage: TypedArray,
    private val mListener: OnPositionListener,
    private val mSession: Session,
    private val mDownloadDataSizeSingle: Single<String>,
    private val mReferralCode: String
) : RecyclerView.Adapter<MoreAdapter.MoreViewHolder>() {

    /**
     * Only the titles set the item count, so mDataImage must hold at least as many entries as
     * there are titles.
     */
    private val titles = data.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false)
        return MoreViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        // getResourceId returns 0 when an index has no resource. A 0 matches none of the special
        // icons, so the row takes the plain icon branch and gets an empty subtitle.
        holder.bind(titles[position], mDataImage.getResourceId(position, 0))
    }

    override fun getItemCount(): Int = titles.size

    inner class MoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * These labels and the format string are read once per holder, not once per bind.
         */
        private val indonesiaLabel = itemView.resources.getString(R.string.label_language_indonesia)
        private val englishLabel = itemView.resources.getString(R.string.label_language_english)
        private val downloadSizeFormat = itemView.resources.getString(R.string.message_download_size)

        private val borderImage: ImageView = itemView.findViewById(R.id.imgBorder)
        private val avatarImage: ImageView = itemView.findViewById(R.id.imgAvatar)
        private val badgeView: View = itemView.findViewById(R.id.frmBadgeNew)
        private val titleText: TextView = itemView.findViewById(R.id.tvSectionText)
        private val subtitleText: TextView = itemView.findViewById(R.id.tvSectionSubtext)

        private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.consRoot)

        /**
         * Holds the storage-size subscription so the next bind of this recycled holder can cancel
         * it.
         */
        private var disposable: Disposable? = null

        fun bind(title: String, imageRes: Int) {
            var data = title
            // When logged in, the account row shows the user's display name instead of its title,
            // or an empty name if there is no account.
            if (mSession.isLoggedIn && imageRes == R.drawable.ic_more_account) {
                val user = mSession.userAccount
                data = user?.displayName ?: ""

                avatarImage.visibility = View.VISIBLE
                GlideApp.with(itemView.context)
                    .load(user?.avatar)
                    .fitCenter()
                    .circleCrop()
                    .into(avatarImage)

                if (mSession.hasBorder) {
                    GlideApp.with(itemView.context)
                        .load(user?.avatarBorder)
                        .fitCenter()
                        .placeholder(imageRes)
                        .into(borderImage)
                } else {
                    // Clears any border left over from a previous bind, because views are
                    // recycled.
                    borderImage.setImageResource(R.color.transparent)
                }
            } else if (mSession.isLoggedIn && imageRes == R.drawable.ic_key_more_outline) {
                if (mSession.userAccount!!.canClaimPoints) {
                    // Badge drawn on top of the key icon
                    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_key_more_outline)
                    // Uses the loaded key drawable when it is already a BadgeDrawable; otherwise
                    // it builds a new badge with orange and white colours.
                    val badgeDrawable =
                        (drawable as? BadgeDrawable) ?: BadgeDrawable(
                            itemView.context,
                            R.color.orange,
                            R.color.white,
                            R.color.white
                        )
                    badgeDrawable.setText("")

                    avatarImage.visibility = View.INVISIBLE

                    // The plain icon is layer 0 and the badge is layer 1, so LayerDrawable draws
                    // the badge on top.
                    val drawables = arrayOfNulls<Drawable>(2)
                    drawables[0] = ContextCompat.getDrawable(itemView.context, imageRes)
                    drawables[1] = badgeDrawable

                    val layerDrawable = LayerDrawable(drawables)

                    borderImage.setImageDrawable(layerDrawable)
                } else {
                    avatarImage.visibility = View.INVISIBLE
                    borderImage.setImageResource(imageRes)
                }
            } else {
                avatarImage.visibility = View.INVISIBLE
                borderImage.setImageResource(imageRes)
            }

            // Disposing here, before the subtitle is chosen, stops an earlier storage subscription
            // from writing a size into a row that now shows something else.
            disposable?.dispose()

            when (imageRes) {
                R.drawable.ic_more_language -> {
                    subtitleText.text = if (mSession.language == "id") indonesiaLabel else englishLabel
                }
                R.drawable.ic_more_storage -> {
                    disposable = mDownloadDataSizeSingle
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // Shows a placeholder size as soon as the subscription starts. Because
                            // the error handler is empty, that placeholder stays if the Single
                            // fails.
                            subtitleText.text = String.format(downloadSizeFormat, "- B")
                        }
                        .subscribe({ size ->
                            subtitleText.text = String.format(downloadSizeFormat, size)
                        }, { })
                }
                R.drawable.ic_more_referral -> {
                    subtitleText.text = mReferralCode
                }
                else -> {
                    subtitleText.text = ""
                }
            }

            // The "new" badge view is hidden on every bind.
            badgeView.visibility = View.GONE

            titleText.text = data

            // The listener gets the icon resource id, not the adapter position, so click handling
            // keys off the icon.
            rootLayout.setOnClickListener { mListener.onPositionChanged(imageRes) }
        }

    }
}
