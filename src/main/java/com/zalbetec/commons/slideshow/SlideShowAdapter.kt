/*
 * Supplies ViewPager pages for a list of slide items by inflating one card per position, sizing
 * its image from the screen width and aspect ratio, and wiring image loading and clicks to
 * SlideShowListener. Pages are added to the container in instantiateItem and removed in
 * destroyItem, and isViewFromObject can match them because the page object is the view itself. No
 * pager state is saved or restored.
 */
package com.zalbetec.commons.slideshow

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.zalbetec.commons.R
import com.zalbetec.commons.RatioImageView
import com.zalbetec.commons.attributes.ScreenUtils

class SlideShowAdapter<T : SlideShowItem>(
    private val mSlideShowItemList: List<T>,
    private val aspectRatio: Double,
    private val mListener: SlideShowListener,
    private val layoutMode: Int,
    private val roundedCorners: Boolean
) : PagerAdapter() {

    companion object {
        /**
         * This value is shared by all instances and read in layout mode 1 as the horizontal
         * padding on each side, so it must be set before pages are built.
         */
        @JvmField
        var padding = 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount() = mSlideShowItemList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.slide_show_item, container, false)

        val cardView = view.findViewById<CardView>(R.id.cardView)
        val image = view.findViewById<RatioImageView>(R.id.image)
        val layout = view.findViewById<FrameLayout>(R.id.flSlideItem)

        if (roundedCorners) {
            cardView.radius = container.resources.getDimensionPixelSize(R.dimen.divider_size_8dp).toFloat()
        }

        val params = image.layoutParams as FrameLayout.LayoutParams
        val slideShowItem = getItem(position)

        // Any other layoutMode value keeps the inflated layout's size for the image.
        when (layoutMode) {
            1 -> {
                // For example, a 1080 px screen with a padding of 20 and a ratio of 1.5 gives a
                // width of 1040 and a height of 693 after truncation.
                params.width = ScreenUtils.getScreenWidth(container.context) - padding * 2
                params.height = (params.width / aspectRatio).toInt()
            }
            2, 3 -> {
                val itemPadding = container.resources.getDimensionPixelSize(R.dimen.divider_size_4dp)
                val parentPadding = container.resources.getDimensionPixelSize(R.dimen.divider_size_24dp)
                layout.setPadding(itemPadding, 0, itemPadding, 0)

                // The width subtracts the 24dp parent padding on each side, while the 4dp item
                // padding is applied inside the page layout.
                params.width = ScreenUtils.getScreenWidth(container.context) - (parentPadding * 2)
                params.height = (params.width / aspectRatio).toInt()
            }
        }
        image.layoutParams = params

        // An out-of-range position yields null, which leaves the page without an image or click
        // handling.
        if (slideShowItem != null) {
            slideShowItem.imageUrl()?.let { mListener.loadImage(it, image) }
            view.setOnClickListener {
                // Mode 3 reports a click on the whole slide show instead of on a single item
                if (layoutMode == 3) {
                    mListener.onSlideShowClick()
                } else {
                    mListener.onItemClick(slideShowItem, position)
                }
            }
        }

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, objects: Any) = view == objects

    fun getItem(position: Int) = if (position < mSlideShowItemList.size) mSlideShowItemList[position] else null

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    interface SlideShowListener {
        fun loadImage(url: String, imageView: ImageView)
        fun onItemClick(item: SlideShowItem, position: Int)
        fun onSlideShowClick()
    }

}
