/*
 * Drives a RecyclerView that shows a comic's chapters together with extra rows: an early-access
 * group, a locked-premium banner, loading and updating skeletons, an error row with retry, and a
 * bottom padding footer. submitChapters rebuilds the whole row list from chapter data and the
 * current listMode, cursor and insertAtTop, then hands it to an AsyncListDiffer. The differ
 * computes the changes in the background and publishes them to this adapter. showLoading,
 * showUpdatingAt and showErrorAtBottom edit the current list only to swap transient placeholder
 * rows. findCursor combines the current rows with the updatedOrders set and the sticky hasMore
 * flag to decide where the caller should fetch next. The view holders bind each row type and
 * forward taps to ChapterListener.
 */
package com.zalbetec.comics.presentation.chapterlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.comic.dto.ChapterListData
import com.zalbetec.comics.data.comic.dto.ChapterReadData
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.ui.SizedViewHolder
import com.zalbetec.commons.attributes.DateFormatter
import com.zalbetec.commons.attributes.ScreenUtils
import com.norvevel.skeletonplaceholderview.CircleShape
import com.norvevel.skeletonplaceholderview.RectShape
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import timber.log.Timber

/**
 * listMode picks which extra rows submitChapters adds (304 and 302 are handled). lockCost is shown
 * as the price text on unpurchased rows. premium changes which lock or unlock icon a chapter row
 * shows. goPlusEnabled picks which variant the premium banner uses.
 */
class ChapterListAdapter(
    var listMode: Int,
    private val chapterListener: ChapterListener,
    val lockCost: Int,
    val premium: Boolean,
    private val goPlusEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are stored directly as ChapterItem.type, and getItemViewType returns them
     * unchanged, so the same numbers serve as both item kinds and RecyclerView view types.
     */
    companion object {
        const val CHAPTER_TYPE = 101
        const val LOCKED_PREMIUM_TYPE = 102
        const val EARLY_ACCESS_TYPE = 103
        const val SKELETON_TYPE = 104
        const val UPDATE_PLACEHOLDER_TYPE = 105
        const val RESTRICTED_TYPE = 106 // error row with a retry action
        const val PADDING_TYPE = 107

        /**
         * Chapter rows count as the same item when their aliases match. Skeleton,
         * update-placeholder, error and padding rows never match anything, so every submit removes
         * the old one and inserts a fresh one, which also rebinds it. Early-access and premium
         * rows of equal type always match, because at most one of each is built per list; their
         * payload then decides whether they are rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ChapterItem>() {
            override fun areItemsTheSame(data1: ChapterItem, data2: ChapterItem): Boolean {
                return if (data1.type == data2.type) {
                    when (data1.type) {
                        CHAPTER_TYPE -> data1.chapter?.chapterListData?.alias == data2.chapter?.chapterListData?.alias
                        SKELETON_TYPE, UPDATE_PLACEHOLDER_TYPE, RESTRICTED_TYPE, PADDING_TYPE -> false
                        else -> true
                    }
                } else false
            }

            // A chapter row is rebound only when one of the compared fields or readStatus differs.
            // Fields that bind reads but that are not compared here, such as status and purchased,
            // do not on their own cause a rebind.
            override fun areContentsTheSame(data1: ChapterItem, data2: ChapterItem): Boolean {
                return if (data1.type == data2.type) {
                    when (data1.type) {
                        CHAPTER_TYPE -> {
                            val chapter1 = data1.chapter?.chapterListData
                            val chapter2 = data2.chapter?.chapterListData
                            chapter1?.likeCount == chapter2?.likeCount &&
                                chapter1?.cover == chapter2?.cover &&
                                chapter1?.episode == chapter2?.episode &&
                                chapter1?.releaseDate == chapter2?.releaseDate &&
                                chapter1?.name == chapter2?.name &&
                                chapter1?.likeCount == chapter2?.likeCount &&
                                data1.chapter?.readStatus == data2.chapter?.readStatus
                        }
                        // The payload carries what the row depends on: "cursor_cursorKey" for the
                        // premium banner, and the joined "alias_purchased" list for the
                        // early-access group. Buying one grouped chapter therefore changes the
                        // payload and rebinds the row.
                        LOCKED_PREMIUM_TYPE -> data1.payload == data2.payload
                        EARLY_ACCESS_TYPE -> data1.payload == data2.payload
                        else -> true
                    }
                } else false
            }
        }
    }

    /**
     * Decides whether the mode rows go before or after the chapters in submitChapters. Setting it
     * also empties updatedOrders, so findCursor starts again with no order marked as updated.
     */
    var insertAtTop = true
        set(value) {
            field = value
            clearUpdatedOrders()
        }
    /**
     * In mode 302 the premium banner is added only while cursor > 0. Its bind reads the current
     * cursor and cursorKey, not the payload stored when the row was created.
     */
    var cursor = 0
    /**
     * Passed to the banner as the thumbnail URL to load, and placed in the banner payload after
     * the underscore.
     */
    var cursorKey: String? = null
    /**
     * Holds the locked chapters gathered by addModeItems in mode 304, and is read with !! when the
     * early-access row binds. It is reassigned on every mode-304 submit, so it always matches the
     * latest data set.
     */
    private var chapters: List<ChapterListData>? = null

    /**
     * Height in pixels of the padding footer, applied when that row binds. The padding row is
     * re-inserted on every submit, so a new value takes effect on the next submitChapters.
     */
    var footerHeight = 0

    /**
     * AdapterListUpdateCallback turns the differ's results into notifyItem* calls on this adapter.
     * The diff runs off the main thread, so right after submitList, currentList may still hold the
     * previous rows until the commit callback fires.
     */
    private val helper by lazy { AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build()) }
    /**
     * Starts true and can only be switched to false, by submitChapters. It gates the padding
     * footer and the lazy-loader branch of findCursor.
     */
    private var hasMore = true

    /**
     * Returns the differ's committed list, so the calls below always read what is currently
     * displayed, not a list still being diffed.
     */
    fun getCurrentItems(): List<ChapterItem> = helper.currentList


    /**
     * Throws for a position outside the committed list.
     */
    fun getItem(position: Int): ChapterItem = getCurrentItems()[position]

    /**
     * Skeleton and update placeholder rows inflate the same layout but use different holders, and
     * each holder draws its own shapes. Any unlisted type falls back to a plain chapter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return when (viewType) {

            SKELETON_TYPE -> {
                val view = inflater.inflate(R.layout.item_skeleton_placeholder, parent, false)
                SkeletonViewHolder(view)
            }

            PADDING_TYPE -> {
                // Created at wrap_content size. Its real height and background are applied in
                // onBindViewHolder through setSizeAndColor, so a footerHeight change reaches the
                // view on rebind.
                val view = View(parent.context).apply {
                    // Set the LayoutParams for the padding view
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                SizedViewHolder(view)
            }

            UPDATE_PLACEHOLDER_TYPE -> {
                val view = inflater.inflate(R.layout.item_skeleton_placeholder, parent, false)
                UpdatePlaceholderViewHolder(view)
            }

            RESTRICTED_TYPE -> {
                val view = inflater.inflate(R.layout.item_chapter_error, parent, false)
                ErrorViewHolder(view)
            }

            LOCKED_PREMIUM_TYPE -> {
                val view = inflater.inflate(R.layout.item_chapter_locked_premium, parent, false)
                LockedPremiumViewHolder(view)
            }

            EARLY_ACCESS_TYPE -> {
                val view = inflater.inflate(R.layout.item_chapter_early_access, parent, false)
                EarlyAccessViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_chapter, parent, false)
                ChapterViewHolder(view)
            }
        }
    }

    /**
     * Chapter rows are always built with a non-null chapter, and the early-access row is only
     * added after chapters has been filled, so both !! reads hold for lists built by
     * submitChapters.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CHAPTER_TYPE -> (holder as ChapterViewHolder).bind(getItem(position).chapter!!)
            LOCKED_PREMIUM_TYPE -> (holder as LockedPremiumViewHolder).bindPremium(cursor, cursorKey, goPlusEnabled)
            EARLY_ACCESS_TYPE -> (holder as EarlyAccessViewHolder).bindEarlyAccess(chapters!!)
            SKELETON_TYPE -> (holder as SkeletonViewHolder).bindSkeleton()
            UPDATE_PLACEHOLDER_TYPE -> (holder as UpdatePlaceholderViewHolder).bindUpdatePlaceholder()
            RESTRICTED_TYPE -> (holder as ErrorViewHolder).bindError()
            PADDING_TYPE -> (holder as SizedViewHolder).setSizeAndColor(
                ViewGroup.LayoutParams.MATCH_PARENT,
                footerHeight,
                R.color.transparent
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun getItemCount(): Int {
        return getCurrentItems().size
    }

    /**
     * Builds a complete new row list from list alone. Any skeleton, update or error row currently
     * shown is therefore dropped by this submit. Example in mode 304 with insertAtTop true:
     * chapters [A free, B locked purchased 0, C locked purchased 1] and hasMorePages false give
     * [EARLY_ACCESS "B_0/C_1", A, PADDING]. callback runs once the differ commits the list.
     */
    fun submitChapters(list: List<ChapterReadData>, hasMorePages: Boolean, callback: (() -> Unit)?) {

        // hasMore is only ever set to false in this class. Once a call passes hasMorePages = false,
        // every later submit gets the footer, and findCursor stops reporting the lazy loader.
        if (!hasMorePages) hasMore = false

        val items = mutableListOf<ChapterItem>()

        if (insertAtTop) addModeItems(list, items)

        // In mode 304, locked chapters appear only inside the early-access group and never as
        // their own rows. Other modes list every chapter as given.
        if (listMode == 304) {
            // only add non-locked chapters; locked ones are grouped into the early access item
            val filteredChapters = list.filterNot { it.chapterListData.status == "locked" }.map { ChapterItem(it, CHAPTER_TYPE) }
            items += filteredChapters
        } else items += list.map { ChapterItem(it, CHAPTER_TYPE) }

        // With insertAtTop false the same mode rows follow the chapters instead. They are still
        // placed before the padding footer.
        if (!insertAtTop) addModeItems(list, items)

        // add footer padding once there is no more data
        if (!hasMore) items += ChapterItem(null, PADDING_TYPE)

        helper.submitList(items, callback?.let { Runnable(it) })
    }

    /**
     * Adds at most one mode row. Other listMode values add nothing. In 302, cursor 12 with a null
     * cursorKey gives the payload "12_null". With cursor 0 no banner is added.
     */
    private fun addModeItems(chapters: List<ChapterReadData>, items: MutableList<ChapterItem>) {
        when (listMode) {
            304 -> {
                // collect the locked chapters of the current data set into the early access item
                this.chapters = chapters
                    .filter { it.chapterListData.status == "locked" }
                    .map { it.chapterListData }
                // An empty filter result leaves chapters as an empty list and adds no group row,
                // so EARLY_ACCESS_TYPE is never bound without data.
                if (!this.chapters.isNullOrEmpty()) {
                    // Chapters are joined with "/" as "alias_purchased", e.g. "x_0/y_1". The order
                    // follows the input list, so reordering alone also changes the payload.
                    val aliasPurchased = this.chapters?.joinToString("/") { "${it.alias}_${it.purchased}" }
                    items += ChapterItem(null, EARLY_ACCESS_TYPE, aliasPurchased)
                }
            }

            302 -> {
                if (cursor > 0) items += ChapterItem(null, LOCKED_PREMIUM_TYPE, "${cursor}_${cursorKey}")
            }
        }
    }

    /**
     * Removes old placeholders, then appends one skeleton row at the very end, after the padding
     * footer if there is one. The callback, if any, runs after the differ commits.
     */
    fun showLoading(callback: (() -> Unit)? = null) {
        Timber.d("show Loading at bottom of screen")
        val updateList = getCurrentItems().removeExistingPlaceholders().apply { repeat(1) { add(ChapterItem(null, SKELETON_TYPE)) } }
        helper.submitList(updateList) { callback?.invoke() }
    }

    /**
     * position indexes the list after placeholders are removed. A negative position only clears
     * the existing placeholders. A position larger than that list's size makes add throw.
     */
    fun showUpdatingAt(position: Int, callback: (() -> Unit)? = null) {
        Timber.d("showUpdating at $position")
        val updateList = getCurrentItems().removeExistingPlaceholders().apply { if (position >= 0) add(position, ChapterItem(null, UPDATE_PLACEHOLDER_TYPE)) }
        helper.submitList(updateList) { callback?.invoke() }
    }

    /**
     * Appends the error row at the end, replacing any skeleton or update placeholder.
     */
    fun showErrorAtBottom(callback: (() -> Unit)? = null) {
        Timber.d("show error at bottom of screen")
        val updateList = getCurrentItems().removeExistingPlaceholders().apply { add(ChapterItem(null, RESTRICTED_TYPE)) }
        helper.submitList(updateList) { callback?.invoke() }
    }

    /**
     * Looks only at the last row, so a skeleton placed anywhere else does not count as loading.
     */
    fun isLoadingShown(): Boolean = getCurrentItems().isNotEmpty() && getCurrentItems().last().type == SKELETON_TYPE

    /**
     * Keeps chapter, mode and padding rows. filter builds a new list, so the differ's committed
     * list is never mutated in place.
     */
    fun List<ChapterItem>.removeExistingPlaceholders(): MutableList<ChapterItem> {
        return filter { it.type != SKELETON_TYPE }
            .filter { it.type != UPDATE_PLACEHOLDER_TYPE }
            .filter { it.type != RESTRICTED_TYPE }
            .toMutableList()
    }


    /**
     * Orders of chapters the caller has marked as refreshed. It is a set, so repeated orders
     * collapse. clearUpdatedOrders swaps in a new empty set instead of clearing the old one.
     */
    private var updatedOrders = mutableSetOf<Int>()
    fun addUpdatedOrders(updatedOrders: List<Int>) {
        this.updatedOrders.addAll(updatedOrders)
    }

    fun isUpdatedOrdersEmpty() = updatedOrders.size == 0
    fun clearUpdatedOrders() {
        updatedOrders = mutableSetOf() // Replace with a new empty set
    }

    /**
     * Walks forward from index while each row's order is in updatedOrders. The result is (-1,
     * order) when the next row is the last one and more pages exist, null when the walk reaches
     * rangeEndIndex, or (index, previous row's order) at the first row that is not updated.
     * Example: orders [10,11,12,13] with {10,11} and findCursor(0,3) gives (2,11). A non-chapter
     * row has a null order, is never in the set, and stops the walk there.
     */
    fun findCursor(index: Int, rangeEndIndex: Int): Pair<Int, Int?>? {
        val order = getOrderAt(index)
        Timber.v("checking cursor in index $index: $order")
        return if (updatedOrders.contains(order)) {
            val nextIndex = index + 1
            Timber.v("cursor is in updatedOrderSet, checking next index $nextIndex")
            when {
                nextIndex == itemCount - 1 && hasMore -> {
                    Timber.v("next index is lazy loader, proceed fetching data with cursor $order")
                    -1 to order // next index is lazy loader, proceed fetching data with cursor (order)
                }

                nextIndex == rangeEndIndex -> {
                    Timber.v("next index is last visible position, all cursors are updated")
                    null
                }

                else -> {
                    findCursor(nextIndex, rangeEndIndex) // Recursively check the next one
                }
            }
        } else {
            Timber.v("cursor is not on updatedOrderSet, proceed fetching data with previous cursor $order")
            // At index 0, getOrderAt(-1) gives null, so the pair carries no cursor.
            index to getOrderAt(index - 1)  // fetch from this index with the previous order as cursor
        }
    }

    /**
     * Returns null for a negative index or for a row without a chapter. An index past the end
     * throws from getItem.
     */
    private fun getOrderAt(index: Int): Int? {
        if (index < 0) return null
        return getItem(index).chapter?.chapterListData?.order
    }

    /**
     * Four rows before the end, e.g. 10 items give 6. The result is negative when fewer than four
     * items are shown.
     */
    fun getLoadMoreIndex(): Int {
        return itemCount - 4
    }

    /**
     * Colors are resolved lazily once per holder and then reused across rebinds. Because holders
     * are recycled, both status branches in bind set every view they touch.
     */
    inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val orangeColor by lazy { ContextCompat.getColor(itemView.context, R.color.orange) }
        private val blackColor by lazy { ContextCompat.getColor(itemView.context, R.color.black) }
        private val grey2Color by lazy { ContextCompat.getColor(itemView.context, R.color.grey2) }

        fun bind(chapterReadData: ChapterReadData) {
            val context = itemView.context
            val chapter = chapterReadData.chapterListData
            itemView.findViewById<TextView>(ViewIds.txvEpisode).text = chapter.episode
            itemView.findViewById<TextView>(ViewIds.txvTitle).text = chapter.name
            // releaseDate is multiplied by 1000, i.e. seconds turned into milliseconds, before
            // formatting.
            itemView.findViewById<TextView>(ViewIds.txvDate).text =
                DateFormatter.format(chapter.releaseDate * 1000L, 5)
            GlideApp.with(context)
                .load(chapter.cover)
                .dontAnimate()
                .centerCrop()
                .into(itemView.findViewById<ImageView>(ViewIds.imgThumb))
            itemView.findViewById<View>(ViewIds.viewRead).visibility =
                if (chapterReadData.readStatus != null) View.VISIBLE else View.GONE
            // Coming-soon rows turn orange and hide the like count, divider and unlock icon, but
            // show the two-line label.
            if ("coming-soon" == chapter.status) {
                itemView.findViewById<TextView>(ViewIds.txvComingSoon).visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(ViewIds.relLock).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.txvComingSoon).text = context.getString(R.string.label_coming_soon_2lines)
                itemView.findViewById<TextView>(ViewIds.txvEpisode).setTextColor(orangeColor)
                itemView.findViewById<TextView>(ViewIds.txvTitle).setTextColor(orangeColor)
                itemView.findViewById<TextView>(ViewIds.txvDate).setTextColor(orangeColor)
                itemView.findViewById<TextView>(ViewIds.txvLikeCount).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.div1).visibility = View.GONE
                itemView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.txvComingSoon).visibility = View.GONE
                itemView.findViewById<RelativeLayout>(ViewIds.relLock).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.div1).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.txvLikeCount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.txvLikeCount).text = itemView.resources.getString(R.string.label_likes_count, ComicUtils.abbreviateCount(chapter.likeCount))
                itemView.findViewById<TextView>(ViewIds.txvEpisode).setTextColor(blackColor)
                itemView.findViewById<TextView>(ViewIds.txvTitle).setTextColor(blackColor)
                itemView.findViewById<TextView>(ViewIds.txvDate).setTextColor(grey2Color)
                when {
                    // early access chapters
                    "early-access" == chapter.status && !premium -> {
                        if (chapter.purchased == 0) {
                            itemView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.GONE
                            itemView.findViewById<TextView>(ViewIds.txvLock).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(ViewIds.txvLock).text = lockCost.toString()
                        } else {
                            itemView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(ViewIds.txvLock).visibility = View.GONE
                        }
                    }

                    // locked chapters
                    "locked" == chapter.status -> {
                        // A locked chapter shows the unlock icon only when it was purchased and
                        // the user is not premium. Otherwise neither icon is shown.
                        if (chapter.purchased == 1 && !premium) {
                            itemView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(ViewIds.txvLock).visibility = View.GONE
                        } else {
                            itemView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.GONE
                            itemView.findViewById<TextView>(ViewIds.txvLock).visibility = View.GONE
                        }
                    }

                    else -> {
                        itemView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.GONE
                        itemView.findViewById<TextView>(ViewIds.txvLock).visibility = View.GONE
                    }
                }
            }
            itemView.setOnClickListener {
                // Taps on unpurchased locked chapters and coming-soon chapters are ignored.
                // Unpurchased early-access rows are still forwarded. adapterPosition is read at
                // tap time, not at bind time.
                if (("locked" == chapter.status && chapter.purchased == 0) || "coming-soon" == chapter.status) return@setOnClickListener
                chapterListener.onChapterClicked(chapter, adapterPosition)
            }
        }
    }

    /**
     * Has two variants. With goPlusEnabled it shows a fixed title and hides the key button.
     * Otherwise the title includes chapterOrder, the cursorKey image is loaded when it is
     * non-null, and the key button calls onUnlockWithKeyClicked. The GoPlus button is wired in
     * both variants.
     */
    inner class LockedPremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindPremium(chapterOrder: Int, imageUrl: String?, goPlusEnabled: Boolean?) {
            // Conditional logic for setting premium content visibility.
            if (goPlusEnabled == true) {
                itemView.findViewById<TextView>(ViewIds.txvPremiumTitle).text = itemView.resources.getString(R.string.label_no_lock_episode)
                itemView.findViewById<TextView>(ViewIds.txvSubtitle).text = itemView.resources.getString(R.string.label_goplus_to_unlock_all_exclusive)
                itemView.findViewById<ImageView>(ViewIds.imgPremiumThumb).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(ViewIds.imgAllPremiumUnlock).visibility = View.VISIBLE
                itemView.findViewById<Button>(ViewIds.btnUnlockWithKey).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.txvPremiumTitle).text = itemView.resources.getString(R.string.label_premium_chapter_title, chapterOrder)
                itemView.findViewById<TextView>(ViewIds.txvSubtitle).text = itemView.resources.getString(R.string.label_premium_chapter_subtitle)
                itemView.findViewById<ImageView>(ViewIds.imgPremiumThumb).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(ViewIds.imgAllPremiumUnlock).visibility = View.GONE
                imageUrl?.let {
                    GlideApp.with(itemView.context)
                        .load(it)
                        .dontAnimate()
                        .centerCrop()
                        .into(itemView.findViewById<ImageView>(ViewIds.imgPremiumThumb))
                }
                itemView.findViewById<Button>(ViewIds.btnUnlockWithKey).visibility = View.VISIBLE
                itemView.findViewById<Button>(ViewIds.btnUnlockWithKey).setOnClickListener {
                    chapterListener.onUnlockWithKeyClicked()
                }
            }

            itemView.findViewById<View>(ViewIds.btnPremiumGoPlus).setOnClickListener {
                chapterListener.onGoPlusClicked()
            }
        }
    }

    /**
     * Rebuilds the group's contents on each bind: the container is emptied, then one inflated
     * chapter view per chapter is added, with a divider between neighbours, so 3 chapters give 5
     * children. Tapping a purchased chapter opens it with the group row's position. Any other tap
     * requests premium data with lockCost and the chapter's SKU fields.
     */
    inner class EarlyAccessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val orangeColor by lazy { ContextCompat.getColor(itemView.context, R.color.orange) }
        private val black4Color by lazy { ContextCompat.getColor(itemView.context, R.color.black4) }
        private val grey2Color by lazy { ContextCompat.getColor(itemView.context, R.color.grey2) }

        fun bindEarlyAccess(earlyAccessChapters: List<ChapterListData>) {
            itemView.findViewById<View>(ViewIds.btnEarlyAccessGoPlus).setOnClickListener {
                chapterListener.onGoPlusClicked()
            }
            itemView.findViewById<LinearLayout>(ViewIds.linEarlyAccessChapters).removeAllViews()
            earlyAccessChapters.forEachIndexed { index, chapter ->
                val chapterView = createChapterView(chapter)
                chapterView.setOnClickListener {
                    if (chapter.purchased == 1) {
                        // Chapter is purchased
                        chapterListener.onChapterClicked(chapter, adapterPosition)
                    } else {
                        // Chapter is not purchased yet
                        chapterListener.onPremiumDataRequested(
                            lockCost,
                            chapter.episode,
                            chapter.alias,
                            chapter.unlockSku,
                            chapter.unlockSkuKey
                        )
                    }
                }
                itemView.findViewById<LinearLayout>(ViewIds.linEarlyAccessChapters).addView(chapterView)
                if (index < earlyAccessChapters.size - 1) {
                    // Add divider view if it's not the last chapter
                    val dividerView = createDividerView()
                    itemView.findViewById<LinearLayout>(ViewIds.linEarlyAccessChapters).addView(dividerView)
                }
            }
        }

        /**
         * Inflating with a null root drops the layout's own root layout params, so addView gives
         * the view the container's defaults. Read status, like count and divider are always hidden
         * here.
         */
        private fun createChapterView(chapter: ChapterListData): View {
            val context = itemView.context
            val layoutInflater = LayoutInflater.from(context)
            val chapterView = layoutInflater.inflate(R.layout.item_chapter, null)

            // Set views
            chapterView.findViewById<TextView>(ViewIds.txvEpisode).text = chapter.episode
            chapterView.findViewById<TextView>(ViewIds.txvTitle).text = chapter.name
            chapterView.findViewById<TextView>(ViewIds.txvDate).text = DateFormatter.format(chapter.releaseDate * 1000L, 5)

            GlideApp.with(context)
                .load(chapter.cover)
                .dontAnimate()
                .centerCrop()
                .into(chapterView.findViewById<ImageView>(ViewIds.imgThumb))
            // Handle read status
            chapterView.findViewById<View>(ViewIds.viewRead).visibility = View.GONE
            // Handle like count
            chapterView.findViewById<TextView>(ViewIds.txvLikeCount).visibility = View.GONE
            chapterView.findViewById<View>(ViewIds.div1).visibility = View.GONE

            // purchased 0 shows the orange style, the price text and the lock area. Any other
            // value shows the unlock icon in the normal colors.
            if (chapter.purchased == 0) {
                chapterView.findViewById<TextView>(ViewIds.txvEpisode).setTextColor(orangeColor)
                chapterView.findViewById<TextView>(ViewIds.txvTitle).setTextColor(orangeColor)
                chapterView.findViewById<TextView>(ViewIds.txvDate).setTextColor(orangeColor)
                chapterView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.GONE
                chapterView.findViewById<TextView>(ViewIds.txvLock).visibility = View.VISIBLE
                chapterView.findViewById<TextView>(ViewIds.txvLock).text = lockCost.toString()
                chapterView.findViewById<TextView>(ViewIds.txvComingSoon).visibility = View.GONE
                chapterView.findViewById<RelativeLayout>(ViewIds.relLock).visibility = View.VISIBLE
            } else {
                chapterView.findViewById<TextView>(ViewIds.txvEpisode).setTextColor(black4Color)
                chapterView.findViewById<TextView>(ViewIds.txvTitle).setTextColor(black4Color)
                chapterView.findViewById<TextView>(ViewIds.txvDate).setTextColor(grey2Color)
                chapterView.findViewById<TextView>(ViewIds.txvLock).visibility = View.GONE
                chapterView.findViewById<ImageView>(ViewIds.imgUnlock).visibility = View.VISIBLE
                chapterView.findViewById<TextView>(ViewIds.txvComingSoon).visibility = View.GONE
                chapterView.findViewById<RelativeLayout>(ViewIds.relLock).visibility = View.GONE
            }
            return chapterView
        }

        /**
         * The divider is 1dp converted to pixels and spans the full width of the container.
         */
        private fun createDividerView(): View {
            val context = itemView.context
            val dividerView = View(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp(itemView.context.resources, 1F).toInt()
            )
            dividerView.layoutParams = layoutParams
            dividerView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey3))
            return dividerView
        }
    }


    /**
     * Draws skeleton shapes over the item_chapter view ids: the thumbnail at its own size, the
     * episode at the default width W, the title at 2W and the date at 4W, all with the button
     * corner radius.
     */
    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSkeleton() {
            val defaultWidth: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
            val defaultRadius: Float = itemView.context.resources.getDimensionPixelSize(R.dimen.radius_button).toFloat()
            val defaultSpacing: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)
                .setupSkeleton(
                    R.layout.item_chapter, *arrayOf(
                        RectShape(R.id.imgThumb),
                        RectShape.Builder(R.id.txvEpisode).apply {
                            withWidth(defaultWidth)
                            withCornerRadius(defaultRadius)
                        }.build(),
                        RectShape.Builder(R.id.txvTitle).apply {
                            withWidth(defaultWidth * 2)
                            withCornerRadius(defaultRadius)
                            withRadius(defaultSpacing)
                        }.build(),
                        RectShape.Builder(R.id.txvDate).apply {
                            withWidth(defaultWidth * 4)
                            withCornerRadius(defaultRadius)
                        }.build(),
                    )
                )
        }
    }

    /**
     * Draws three circle placeholders over the dot views of the update-placeholder layout.
     */
    inner class UpdatePlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindUpdatePlaceholder() {

            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)
                .setupSkeleton(
                    R.layout.item_chapter_update_placeholder, *arrayOf(
                        CircleShape(R.id.dotsA),
                        CircleShape(R.id.dotsB),
                        CircleShape(R.id.dotsC),
                    )
                )
        }
    }

    /**
     * The retry icon calls onErrorRetry. Restoring the chapter list after the retry is left to the
     * caller.
     */
    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindError() {
            itemView.findViewById<ImageView>(ViewIds.errorActionView).setOnClickListener {
                chapterListener.onErrorRetry()
            }
        }
    }

    /**
     * A plain class, not a data class, so equality is identity, and the diffCallback compares
     * fields explicitly. chapter is set only for CHAPTER_TYPE rows, and payload only for premium
     * and early-access rows.
     */
    class ChapterItem(
        var chapter: ChapterReadData? = null,
        var type: Int,
        var payload: String? = null
    )

    /**
     * Receives every user action from the rows. position is the adapter position at tap time, and
     * for a chapter inside the early-access group it is the group row's position.
     */
    interface ChapterListener {
        fun onPremiumDataRequested(
            lockCost: Int,
            episode: String?,
            alias: String?,
            unlockSku: String?,
            unlockSkuKey: Int?
        )

        fun onGoPlusClicked()
        fun onChapterClicked(chapter: ChapterListData, position: Int)
        fun onErrorRetry()
        fun onUnlockWithKeyClicked()
    }
}
