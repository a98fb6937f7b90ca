/*
 * Shows one comic's episode list: it loads the comic's detail, builds a header, a paged chapter
 * list and a continue-reading card, and routes reading, unlocking, downloading and sharing to
 * other screens. Data flows from the presenter into the show* callbacks. showComic creates the
 * list adapter once and then asks for read history and chapters. showChapters and
 * handleThrottledView then keep requesting chapter updates through the presenter. Scroll positions
 * go through a throttle bus into handleThrottledView. Sort changes and scheduled reloads share one
 * timer disposable, so a newer timer cancels an older one. Reading a chapter may first pass a
 * content-warning dialog, and the chapter alias and percentage are kept in fields until the answer
 * arrives.
 */
package com.zalbetec.comics.presentation.chapterlist

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.zalbetec.comics.R
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.dialog3.ContentWarningDialog
import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity
import com.zalbetec.comics.presentation.dialog.FeedbackDialog
import com.zalbetec.comics.presentation.dialog.GooglePlayRatingDialog
import com.zalbetec.comics.presentation.dialog.RatingDialog
import com.zalbetec.comics.presentation.download.DownloadActivity
import com.zalbetec.comics.presentation.readpage.ReadPageActivity
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment
import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity
import com.zalbetec.comics.data.comic.dto.ChapterListData
import com.zalbetec.comics.data.comic.dto.ChapterReadData
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.download.model.DownloadComicData
import com.zalbetec.comics.data.model.ComicReadHistory
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.throttle.ListCursorThrottleBus
import com.zalbetec.comics.util.ui.ComicHeaderHolder
import com.zalbetec.commons.recyclerview.ItemDecoration
import com.zalbetec.commons.recyclerview.PagingScrollListener
import com.zalbetec.commons.stateview.StateView
import com.facebook.shimmer.ShimmerFrameLayout
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.RectShape
import dagger.android.AndroidInjection
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the listener for the header, the adapter, the state view,
 * the session and several dialogs. Each callback ends in a presenter call, a screen launch or a
 * view update.
 */
class ChapterListActivity : BaseMvpActivity<ChapterListContract.Presenter>(),
    ContentWarningDialog.Listener,
    ChapterListAdapter.ChapterListener,
    ChapterListContract.View,
    FeedbackDialog.Listener,
    RatingDialog.Listener,
    UnlockEpisodeDialogFragment.Listener,
    Session.ViewStateListener,
    ComicHeaderHolder.SortListener,
    ComicHeaderHolder.ComicActionListener,
    ValidatePurchaseDialogFragment.ValidatePurchaseListener,
    ValidatePurchaseDialogFragment.ValidateBundleKeys,
    StateView.ActionClickListener {
    /**
     * Scheduler on which the debounce timers and the throttle bus deliver their work. Sort
     * changes, reloads and throttled scroll handling therefore touch views from it.
     */
    @Inject lateinit var uiScheduler: Scheduler

    /**
     * Taken from the launch extras and later replaced by the alias in the loaded comic.
     * initSavedState reads it, so the activity must be started with extras or this lateinit is
     * still unset.
     */
    private lateinit var comicAlias: String
    private var comicTitle: String? = null
    private var comicReferer: String? = null
    private var chapterReferer: String? = null
    /**
     * Stays null until the first showComic. Every later use is null-safe, so callbacks that arrive
     * before then do nothing to the list.
     */
    private var chapterListAdapter: ChapterListAdapter? = null
    private lateinit var stateView: StateView
    private lateinit var headerToolbarTransformer: ComicHeaderHolder

    /**
     * Non-null once the detail has loaded; nothing sets it back to null. Several branches use it
     * as the "detail loaded" flag.
     */
    private var comic: ComicData? = null
    /**
     * Last history received by showContinueReadCard. The header scroll callbacks read its
     * isComplete to decide which card scene to enter.
     */
    private var readHistory: ComicReadHistory? = null
    /**
     * Single slot shared by the sort debounce and the scheduled reload. Disposing it before
     * starting a new timer keeps at most one of them pending.
     */
    private var throttleDisposable: Disposable? = null
    private lateinit var listCursorThrottleBus: ListCursorThrottleBus
    /**
     * Turns true the first time a page contains a chapter with a readable status and is never
     * reset. It gates the download menu item.
     */
    private var hasReadableChapters = false

    /**
     * Lazy so that findViewById runs only after the content view exists. Entering this scene
     * inflates the expanded card layout into sceneRoot and replaces the views that were there.
     */
    val expandedContinueReadLayout: Scene by lazy {
        Scene.getSceneForLayout(findViewById<FrameLayout>(R.id.sceneRoot), R.layout.layout_continue_read_expanded, this)
    }

    /**
     * Collapsed counterpart of the expanded scene, with the same sceneRoot. Only one of the two is
     * current at a time.
     */
    val collapsedContinueReadLayout: Scene by lazy {
        Scene.getSceneForLayout(findViewById<FrameLayout>(R.id.sceneRoot), R.layout.layout_continue_read_collapsed, this)
    }
    private var currentAccountEmail: String? = null
    private var contentWarningEnabled: Boolean = false
    /**
     * Menu icons captured in onCreateOptionsMenu. They are tinted black or white as the header
     * collapses or expands, and stay null until the menu is created.
     */
    private var shareIcon: Drawable? = null
    private var downloadIcon: Drawable? = null
    /**
     * Holds the percentage for the pending read launch. It is null when the history has none, and
     * then no override extra is sent.
     */
    private var readPercentage: Double? = null
    private val source: Int = 1
    private val earlyAccessTag = "EARLY_ACCESS"

    /**
     * Holds the chapter to open while the content-warning dialog is up. startReadPage reads it,
     * either directly or from onAnswer.
     */
    private var chapterAliasToRead: String? = ""

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutId(): Int {
        // The status bar colour is set as a side effect of supplying the layout: white from API 23
        // (M) up, black on API 21–22. Older devices keep the theme colour because statusBarColor
        // does not exist before API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
        return R.layout.activity_chapter_list
    }

    override fun initViews() {
    }

    /**
     * Shows the store-rating prompt once enough reads are counted. For example, with 30 completed
     * reads and no prompt shown yet, the count is reset to 0, the dialog opens and the prompt time
     * is saved; with 29 reads nothing happens.
     */
    private fun showRatingDialogIfNeeded() {
        val numCompleteToasterPrompt = tracker.countCompletedReads()
        val isRatePromptShown = tracker.isRatePromptShown()

        // A prompt already shown blocks this for good, because onRatingConfirmed and
        // onFeedbackConfirmed set the shown flag.
        if (numCompleteToasterPrompt >= 30 && !isRatePromptShown) {
            tracker.setCompletedReadCount(0)

            // Uses the first stored email, or an empty string when there is none.
            val userEmail = tracker.getUserEmails()?.firstOrNull() ?: ""
            val dialogRating = GooglePlayRatingDialog.newInstance(userEmail)
            // Not cancelable, so the user has to leave it through one of its own actions.
            dialogRating.setCancelable(false)
            dialogRating.show(supportFragmentManager, "rating_dialog")
            tracker.saveRatePromptTime()
        }
    }

    override fun initExtras(extras: Bundle?) {
        if (extras != null) {
            comicAlias = extras.getString("comic_alias", "")
            comicTitle = extras.getString("comic_title", "")
            comicReferer = extras.getString("comic_referer", null)
            chapterReferer = extras.getString("chapter_referer", null)

            // Runs only when extras exist, after the referers it may depend on are set.
            handleNotificationExtras(extras)
        }
    }

    /**
     * Setup order matters here. The presenter gets the alias before any load. The header is bound
     * before setupStateView, which reads headerRoot. The enter actions are set before any
     * transition can enter a scene.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        presenter.setComicAlias(comicAlias)

        headerToolbarTransformer = ComicHeaderHolder()
        headerToolbarTransformer.bind(
            findViewById<CoordinatorLayout>(R.id.root),
            findViewById<RecyclerView>(R.id.rv)
        )

        showRatingDialogIfNeeded()

        // Each enter action rebinds the card, because entering a scene inflates fresh views that
        // carry no text or listeners yet.
        expandedContinueReadLayout.setEnterAction(Runnable {
            bindContinueReadCard(true)
        })

        collapsedContinueReadLayout.setEnterAction(Runnable {
            bindContinueReadCard(false)
        })

        headerToolbarTransformer.setScrollListener(object : ComicHeaderHolder.HeaderScrollListener {
            // When the header collapses, a complete history switches to the collapsed card. The
            // toolbar then turns transparent with a dark back arrow, and black-tinted icons.
            override fun onCollapsed() {
                Timber.d("Toolbar Collapsed")

                // A history that is not complete already shows the collapsed scene from
                // showContinueReadCard, so only complete histories switch here.
                if (readHistory != null) {
                    if (readHistory!!.isComplete) {
                        TransitionManager.go(collapsedContinueReadLayout, androidx.transition.AutoTransition())
                    }
                }

                val homeBack = ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_back_black_24dp)

                supportActionBar?.setHomeAsUpIndicator(homeBack)
                headerToolbarTransformer.toolbar.setBackground(ContextCompat.getDrawable(applicationContext, R.color.transparent))
                shareIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(applicationContext, R.color.black) , PorterDuff.Mode.SRC_ATOP)
                downloadIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(applicationContext, R.color.black) , PorterDuff.Mode.SRC_ATOP)

            }

            // Reverses onCollapsed. It expands the card for complete histories, restores the
            // theme's up indicator (null), puts the gradient behind the toolbar and tints the
            // icons white.
            override fun onExpanded() {
                Timber.d("Toolbar Expanded")

                if (readHistory != null) {
                    if (readHistory!!.isComplete) {
                        TransitionManager.go(expandedContinueReadLayout, androidx.transition.AutoTransition())
                    }
                }


                supportActionBar?.setHomeAsUpIndicator(null)
                headerToolbarTransformer.toolbar.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.bg_color_gradient))
                shareIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(applicationContext, R.color.white) , PorterDuff.Mode.SRC_ATOP)
                downloadIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(applicationContext, R.color.white) , PorterDuff.Mode.SRC_ATOP)
            }
        })

        setSupportActionBar(headerToolbarTransformer.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""

        setupStateView()

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.rv).layoutManager = linearLayoutManager
        // The divider decoration receives a fixed array of view-type ids alongside the 1dp divider
        // size.
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(ItemDecoration(resources.getDimensionPixelSize(R.dimen.divider_size_1dp),
            arrayOf(101, 102, 103, 104, 105, 106)))

        // Starts the first detail load. The resulting showComic callback later creates the adapter
        // and starts the chapter requests.
        loadChapterData()

        findViewById<RecyclerView>(R.id.rv).addOnScrollListener(object : PagingScrollListener(this) {
            override fun onScrolledUp() {
                // Scrolling up posts the visible range with direction 0. handleThrottledView reads
                // 0 as scrolling up.
                val visibleState = ListCursorThrottleBus.VisibleState(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition(),
                    0
                )
                listCursorThrottleBus.post(visibleState)
            }

            override fun onScrolledDown() {
                // Scrolling down posts direction 1. onErrorRetry posts the same value when it
                // re-requests.
                val visibleState = ListCursorThrottleBus.VisibleState(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition(),
                    1
                )
                listCursorThrottleBus.post(visibleState)
            }

            override fun onReachedTop() {
                Timber.d("Scrolled to top of the list")
            }

            override fun onReachedBottom() {
                Timber.d("Scrolled to bottom of the list")
            }
        })

        // Each throttled visible range is handled in handleThrottledView and errors are only
        // logged. onResume and onPause use this bus, so it must be assigned here before the
        // activity resumes.
        listCursorThrottleBus = ListCursorThrottleBus(uiScheduler,
            { handleThrottledView(it) },
            { Timber.e(it) }
        )
    }

    override fun onResume() {
        super.onResume()

        // The bus is unpaused while the screen is visible and paused in onPause, so scrolling in
        // the background makes no requests.
        listCursorThrottleBus.setPaused(false)

        // Returning from another screen refreshes the history once the comic is known, so the
        // continue card reflects what was just read.
        comic?.let {
            presenter.loadReadHistory(it.firstChapterAlias)
        }
    }

    override fun onPause() {
        super.onPause()

        listCursorThrottleBus.pause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_chapter_list, menu)

        // Icons are taken by position, which assumes the menu resource lists share first and
        // download second. mutate gives each its own drawable state, so the tints do not leak to
        // other users of the same drawable.
        shareIcon = menu.getItem(0).icon
        downloadIcon = menu.getItem(1).icon
        shareIcon?.mutate()
        downloadIcon?.mutate()

        return true
    }

    /**
     * Runs again after invalidateOptionsMenu. Share needs a loaded comic. Download also needs at
     * least one readable chapter and an orientation value of 1.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val share = menu.findItem(R.id.menu_share)
        val download = menu.findItem(R.id.menu_download)

        share.setVisible(comic != null)
        download.setVisible(comic != null && hasReadableChapters && comic?.orientation == 1)

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_share -> {
                // comic!! is reached only when this item is visible, which requires a loaded
                // comic.
                ComicUtils.shareComic(this, comic!!)
                true
            }

            R.id.menu_download -> {
                // Signed-out users are sent to login instead. The download screen gets the comic
                // converted to DownloadComicData as a Parcelable extra.
                if (tracker.isLoggedIn()) {
                    val intent = Intent(this, DownloadActivity::class.java)
                    intent.putExtra("comic", DownloadComicData.fromComicData(comic!!) as Parcelable)
                    startActivity(intent)
                } else {
                    Navigator.openLogin(this)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loading for type 110 drives the state view only while no comic is loaded, so later reloads
     * do not cover a header already on screen. The title is blanked during loading and restored
     * from comicTitle after. Type 112 disables the subscribe container while loading.
     */
    override fun showLoading(type: Int, loading: Boolean) {
        when (type) {
            110 -> {
                Timber.d("show loading comic detail %b", loading)
                if (comic == null) {
                    stateView.showLoading(loading)
                    headerToolbarTransformer.setTitle(if (loading) "" else comicTitle)
                }
            }

            112 -> headerToolbarTransformer.setSubscribeEnabled(R.id.linContainerSubscribe, !loading)
        }
    }

    /**
     * Type 110 shows the state-view error only before the first comic arrives. Type 111 turns a
     * visible bottom loader into a bottom error row and otherwise calls showUpdatingAt(-1). Type
     * 112 shows a subscribe-failure snackbar.
     */
    override fun showError(type: Int, errorCode: Int, message: String) {
        when (type) {
            110 -> {
                Timber.d("show error comic detail")
                if (comic == null) {
                    stateView.showError(errorCode)
                }
            }

            111 -> {
                val adapter: ChapterListAdapter? = chapterListAdapter
                if (adapter != null && adapter.isLoadingShown()) {
                    chapterListAdapter?.showErrorAtBottom()
                } else {
                    chapterListAdapter?.showUpdatingAt(-1)
                }
            }

            112 -> SnackbarHelper.showSnackbar(this,
                findViewById<CoordinatorLayout>(R.id.root),
                R.string.message_subscribe_comic_failed
            )
        }
    }

    /**
     * The loaded comic replaces the title and alias from the extras, and the header is rebound on
     * every call. Only the first call creates the adapter and starts the chapter, history and
     * analytics work.
     */
    override fun showComic(comic: ComicData) {
        this.comic = comic
        stateView.setVisibility(View.GONE)

        this.comic?.run {
            comicTitle = title
            comicAlias = alias

            Timber.d("detail for %s", title)

            headerToolbarTransformer.bindSubscribable(this,
                this@ChapterListActivity,
                tracker.adsEnabled()
            )
            headerToolbarTransformer.bindCounts(viewCount, likeCount, this@ChapterListActivity)

            if ("challenge" == type) {
                // Challenge comics get a 640:427 banner ratio and no day labels.
                headerToolbarTransformer.setBannerRatio(640, 427)
                headerToolbarTransformer.clearDays()
            }

            //Init List Adapter, only once
            if (chapterListAdapter == null) {
                // List mode comes from the comic flags and the plus status. For example, a premium
                // comic gives 301 for a plus member and 302 otherwise; early access gives 303 or
                // 304; anything else gives 305.
                val listMode = if (premium) {
                    if (tracker.isPlusMember()) 301 else 302
                } else if (earlyAccess) {
                    if (tracker.isPlusMember()) 303 else 304
                } else {
                    305
                }

                // The last argument is true when every premium chapter is bought. For example, 10
                // purchased of 10 premium gives true, and 4 of 10 gives false.
                chapterListAdapter = ChapterListAdapter(listMode, this@ChapterListActivity,
                    comic.point, tracker.isPlusMember(), comic.countPurchasedChapters >= comic.premiumChaptersCount
                )

                // The footer height matches the collapsed continue card, so the last row is not
                // hidden behind it.
                chapterListAdapter?.footerHeight = resources.getDimensionPixelSize(R.dimen.continue_read_height_collapsed)

                if (listMode == 302) {
                    // Only in mode 302 does the adapter get a cursor key (the cover) and a cursor
                    // equal to the unbought premium count. For example, 10 premium and 4 purchased
                    // gives 6.
                    chapterListAdapter?.cursorKey = image?.cover
                    chapterListAdapter?.cursor = premiumChaptersCount - countPurchasedChapters
                }

                //Set Adapter + RecyclerView
                findViewById<RecyclerView>(R.id.rv).adapter = chapterListAdapter
                // The shimmer placeholder is stopped and removed once the real list has an
                // adapter.
                findViewById<ShimmerFrameLayout>(R.id.shimmer).stopShimmer()
                findViewById<ShimmerFrameLayout>(R.id.shimmer).visibility = View.GONE

                AnalyticsLogger.logEpisodeListEvent(this@ChapterListActivity,
                    comicAlias,
                    AnalyticsLogger.getContentCategory(this)
                )

                presenter.loadReadHistory(firstChapterAlias)
                // The filter type is set before loadChapters, so the first page is requested for
                // the chosen mode.
                presenter.setFilterType(listMode)
                presenter.loadChapters()
            }
        }
    }

    /**
     * Marks readable chapters for the download menu, then hands the page to the adapter. In the
     * adapter callback, when no update cursors exist yet, it either marks row 0 as updating and
     * scrolls to the top, or shows a loader for an empty page. Both paths then schedule a reload
     * one second later.
     */
    override fun showChapters(chaptersData: List<ChapterReadData>, hasMorePages: Boolean) {
        Timber.d("submitChapterList %d ", chaptersData.size)

        if (!hasReadableChapters) {
            for (data in chaptersData) {
                // Only these four statuses count as readable. Finding one refreshes the options
                // menu so onPrepareOptionsMenu can show download.
                if (data.chapterListData.status == "normal" ||
                    data.chapterListData.status == "new" ||
                    data.chapterListData.status == "early-access" ||
                    data.chapterListData.status == "premium") {
                    hasReadableChapters = true
                    invalidateOptionsMenu()
                }
            }
        }

        chapterListAdapter?.submitChapters(chaptersData, hasMorePages) {
            if (chapterListAdapter?.isUpdatedOrdersEmpty() == true) {
                if (chaptersData.isNotEmpty()) {
                    chapterListAdapter?.showUpdatingAt(0) {
                        // The scroll happens inside the showUpdatingAt callback, after the adapter
                        // has placed the updating row at position 0.
                        val layoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)

                        scheduleReload()
                    }
                } else {
                    chapterListAdapter?.showLoading { scheduleReload() }
                }
            }
        }
    }

    override fun showCursorList(cursorList: List<Int>) {
        // The positions go straight to the adapter's updated orders, which showChapters checks
        // through isUpdatedOrdersEmpty.
        chapterListAdapter?.addUpdatedOrders(cursorList)
    }

    override fun showReadHistory(readHistory: ComicReadHistory) {
        // A history without a chapter alias leaves the card hidden.
        if (readHistory.hasChapterAlias) {
            showContinueReadCard(readHistory)
        }
    }

    override fun setContentWarningEnabled(enabled: Boolean) {
        // The comic's adult flag is what enables the content warning check in prepareReadPage and
        // the confirm_content extra.
        this.contentWarningEnabled = enabled
    }

    /* region Adapter Listener */

    override fun onComicClicked(comic: ComicData) {
        // The detail screen is opened for the comic passed in. The analytics event still uses this
        // screen's comicAlias, with the category taken from that comic.
        val intent = Intent(this, ComicDetailActivity::class.java)
        intent.putExtra("comic_alias", comic.alias)
        startActivity(intent)
        AnalyticsLogger.logMoreDetailEvent(this, comicAlias,
            AnalyticsLogger.getContentCategory(comic)
        )
    }

    override fun onSubscribeChanged(isSubscribed: Boolean) {
        // The category label comes from the loaded comic (possibly null) and is logged before the
        // presenter changes the subscription.
        val label = AnalyticsLogger.getContentCategory(comic)

        if (isSubscribed) {
            AnalyticsLogger.logSubscribeComicEvent(this, comicAlias, label, 0)
        } else {
            AnalyticsLogger.logUnsubscribeComicEvent(this, comicAlias, label, 0)
        }

        presenter.setComicSubscription(isSubscribed)
    }

    override fun onChapterClicked(chapter: ChapterListData, position: Int) {
        // A tapped chapter always opens at percentage 0.0. Because the value is non-null, the
        // override extra is always sent.
        prepareReadPage(chapter.alias, 0.0)
    }

    override fun onErrorRetry() {
        // Retry repeats the current visible range with the downward direction (1), showing a
        // loader first so the throttled handler requests the missing page.
        val layoutManager = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
        val visibleState = ListCursorThrottleBus.VisibleState(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 1)
        chapterListAdapter?.showLoading()
        listCursorThrottleBus.post(visibleState)
    }

    override fun onGoPlusClicked() {
        tracker.openPlusPage(this, comicAlias)
    }

    /* endregion */


    /* region Sort Listener */

    override fun onSortChanged(ascending: Boolean) {
        // Ignored until the comic is loaded. Otherwise the change is debounced by 200 ms, so with
        // quick toggles only the last value reaches the adapter and the presenter.
        if (comic == null) return

        throttleDisposable?.dispose()
        throttleDisposable = Completable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe {
                chapterListAdapter?.insertAtTop = ascending
                presenter.setSortAscending(ascending)
            }
    }

    /* end region */

    override fun onActionClick(state: Int, viewId: Int) {
        // Any state-view action (state and view id are not checked) simply restarts the detail
        // load.
        loadChapterData()
    }

    /**
     * Called from initSavedState, the state-view retry, an unlock result of RESULT_OK and an
     * account change.
     */
    private fun loadChapterData() {
        val currentAccount = tracker.getCurrentAccount()
        // currentAccountEmail stores the account email so onAccountLoaded can reload only
        // when the account really changed.
        currentAccountEmail = currentAccount?.email

        presenter.getComicDetail(comicReferer, chapterReferer)
    }

    private fun scheduleReload() {
        // Shares throttleDisposable with onSortChanged, so starting either timer cancels
        // whichever one is pending. A sort change inside the second can drop a scheduled update,
        // and the reverse.
        throttleDisposable?.dispose()
        // One second after the adapter callback in showChapters, the presenter is asked for
        // chapter updates with no arguments.
        throttleDisposable = Completable.timer(1000.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe { presenter.getChapterUpdates() }
    }

    private fun setupStateView() {
        // The state view lives inside the header's holder, so its loading and error views show in
        // the header area, not over the whole list.
        stateView = StateView.attach(headerToolbarTransformer.headerRoot.findViewById<ViewGroup>(R.id.stateViewHolder))
        stateView.setActionClickListener(this)
        stateView.setCustomLoadingView(R.layout.item_skeleton_placeholder)
        stateView.setCustomErrorView2(R.layout.item_lazy_error, R.id.errorActionView)
        stateView.getErrorView().setBackgroundResource(R.color.white)

        // Skeleton bars are sized in multiples of one base width. For example, a 40px base gives a
        // 160px title, an 80px genre, a 120px author line and an 80px subscribe button.
        val baseWidth = resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.radius_button)
        val shadowSize = resources.getDimensionPixelSize(R.dimen.divider_size_1dp)

        val skeletonView = findViewById<SkeletonPlaceholderView>(R.id.skeletonPlaceholderView)
        skeletonView.setupSkeleton(R.layout.item_comic_header,
            RectShape.Builder(R.id.bannerRatio).apply {
                withCornerRadius(cornerRadius.toFloat())
                withColor(ContextCompat.getColor(this@ChapterListActivity, R.color.grey3_45p))
            }.build(),

            RectShape.Builder(R.id.txvTitle).apply {
                withWidth(baseWidth * 4)
                withCornerRadius(cornerRadius.toFloat())
                withRadius(shadowSize)
            }.build(),

            RectShape.Builder(R.id.txvGenre).apply {
                withWidth(baseWidth * 2)
                withCornerRadius(cornerRadius.toFloat())
            }.build(),

            RectShape.Builder(R.id.txvAuthorBy).apply {
                withWidth(baseWidth * 3)
                withCornerRadius(cornerRadius.toFloat())
            }.build(),

            RectShape.Builder(R.id.linContainerSubscribe).apply {
                withWidth(baseWidth * 2)
                withCornerRadius(cornerRadius.toFloat())
            }.build()
            )
    }

    // Requests the next page of updates for the cursor covering the visible range
    private fun handleThrottledView(visibleState: ListCursorThrottleBus.VisibleState) {
        Timber.d("view throttled: $visibleState")

        // Asks the adapter which cursor covers the visible range. Nothing is requested unless that
        // range has a second value.
        chapterListAdapter?.let { adapter ->
            val firstVisible = visibleState.firstVisiblePosition
            val lastVisible = visibleState.lastVisiblePosition
            val cursorRange = adapter.findCursor(firstVisible, lastVisible)

            if (cursorRange?.second != null) {
                val offset: Int
                // Near the load-more row the offset is the number of items from the first visible
                // one to the end. For example, 50 items with row 42 first visible gives offset 8,
                // and a bottom loader is shown. Otherwise the cursor's first row is marked as
                // updating and the offset is 0.
                if (lastVisible >= adapter.getLoadMoreIndex()) {
                    offset = adapter.itemCount - firstVisible
                    chapterListAdapter?.showLoading()
                } else {
                    chapterListAdapter?.showUpdatingAt(cursorRange.first)
                    offset = 0
                }

                val scrollingUp = visibleState.direction == 0
                // The cursor's second value is sent as a string together with the direction (0
                // means up) and the offset.
                presenter.getChapterUpdates(cursorRange.second.toString(), scrollingUp, offset)
            }
        }
    }

    /**
     * Signed-in users get the unlock dialog with their current points and a label made of the
     * comic and chapter titles. chapterAlias and the account's point must be non-null here, as
     * both are forced with !!.
     */
    override fun onPremiumDataRequested(
        chapterNumber: Int,
        chapterTitle: String?,
        chapterAlias: String?,
        nextChapterAlias: String?,
        points: Int?
    ) {
        if (tracker.isLoggedIn()) {
            AnalyticsLogger.logUnlockPremiumChapter(this, comicAlias, chapterAlias!!, source)
            val dialog = UnlockEpisodeDialogFragment.newInstance(
                tracker.getCurrentAccount()?.point!!,
                chapterNumber,
                "$comicTitle $chapterTitle",
                comicAlias,
                chapterAlias,
                nextChapterAlias,
                points
            )
            dialog.setCancelable(false)
            dialog.show(supportFragmentManager, "unlock_dialog")
        } else {
            // Signed-out users leave this screen entirely before the login screen opens.
            finish()
            Navigator.openLogin(this)
        }
    }

    override fun onUnlockComplete() {
        Timber.d("onUnlockSuccessListener")
    }

    // The validation saved the account with the bought keys; the next unlock reads them there.
    override fun onPurchaseFinished(result: Int) {
        Timber.d("onPurchaseFinished %d", result)
    }

    // Bundles are sold in the key store only.
    override fun onBundleValidated() {
    }

    /* region Read Page Launch /Status */
    private fun prepareReadPage(chapterAlias: String?, percentage: Double?) {
        // Alias and percentage are kept in fields because, when the warning dialog is shown,
        // startReadPage runs later from onAnswer.
        chapterAliasToRead = chapterAlias
        readPercentage = percentage

        // The warning appears only for comics flagged by setContentWarningEnabled and only until
        // the user accepts it once.
        if (contentWarningEnabled && !tracker.isContentWarningAccepted()) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(ContentWarningDialog.newInstance(), "dialog_content_warning")

            try {
                // The dialog is committed allowing state loss, so it can still be added after
                // state is saved. A failing commit is only logged and no read page opens.
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                Timber.e("error -> ${e.message}")
            }
        } else {
            startReadPage()
        }
    }

    /**
     * A complete history shows the expanded card with a cover and a continue label. Any other
     * history shows the collapsed card with a start-reading label.
     */
    private fun showContinueReadCard(data: ComicReadHistory) {
        readHistory = data

        findViewById<FrameLayout>(R.id.sceneRoot).visibility = View.VISIBLE
        val currentScene = if (readHistory?.isComplete == true) expandedContinueReadLayout else collapsedContinueReadLayout

        // The picked scene is entered unless sceneRoot already holds it; the card is then bound
        // with the cover image only for the expanded scene.
        if (Scene.getCurrentScene(findViewById<FrameLayout>(R.id.sceneRoot)) != currentScene) {
            TransitionManager.go(currentScene)
        }

        bindContinueReadCard(currentScene == expandedContinueReadLayout)
    }

    private fun bindContinueReadCard(withImage: Boolean) {
        // Views are looked up under sceneRoot on each call, because every scene change inflates
        // new ones.
        val sceneRoot = findViewById<FrameLayout>(R.id.sceneRoot)

        val txvContinueTitle = sceneRoot.findViewById<TextView>(R.id.txvContinueTitle)
        val txvContinueEpisode = sceneRoot.findViewById<TextView>(R.id.txvContinueEpisode)
        val txvContinue = sceneRoot.findViewById<TextView>(R.id.txvContinueAction)

        txvContinueTitle.text = readHistory?.title ?: ""

        // A complete history shows its episode text. Any other history shows the start-reading
        // message.
        txvContinueEpisode.text = when (readHistory
            ?.isComplete == true) {
            true -> readHistory?.episode
            else -> getString(R.string.message_start_reading)
        }

        txvContinue.setText(if (readHistory?.isComplete == true)
            R.string.action_continue else R.string.action_start_reading
        )

        txvContinue.setOnClickListener {
            // Resumes at the history's chapter and percentage. A null percentage means no override
            // extra is sent. The analytics values use toString, so missing fields are logged as
            // "null".
            prepareReadPage(readHistory?.chapterAlias, readHistory?.percentage)
            AnalyticsLogger.logContinueReadEvent(this,
                readHistory?.comicAlias.toString(),
                readHistory?.chapterAlias.toString()
            )
        }

        // Only the expanded layout has the cover view, so the image is loaded just in that case.
        if (withImage) {
            val imgThumbnail = sceneRoot.findViewById<ImageView>(R.id.imgContinueCover)
            GlideApp.with(this)
                .load(readHistory?.image)
                .into(imgThumbnail)
        }
    }

    /* endregion */


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("onActivityResult $requestCode $resultCode")

        // The share request code claims share points. 101 (exclusive unlock) reloads only on
        // RESULT_OK. 102 (read page) checks the rating prompt again, since reading may have raised
        // the completed-read count.
        if (requestCode == ComicUtils.REQUEST_CODE) {
            presenter.claimSharePoints()
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadChapterData()
        } else if (requestCode == 102) {
            showRatingDialogIfNeeded()
        }
    }

    override fun onRatingConfirmed() {
        // Both confirmations save the time and mark the prompt as shown, which stops
        // showRatingDialogIfNeeded from prompting again.
        tracker.saveRatePromptTime()
        tracker.setRatePromptShown(true)
    }

    override fun onFeedbackConfirmed() {
        tracker.saveRatePromptTime()
        tracker.setRatePromptShown(true)
    }

    private fun startReadPage() {
        // The read page gets the comic alias and the pending chapter alias (an empty string when
        // null), with its header turned off. The percentage extra is added only when one is
        // pending.
        val intent = Intent(this, ReadPageActivity::class.java).apply {
            putExtra("comic_alias", comicAlias)
            putExtra("chapter_alias", chapterAliasToRead ?: "")
            putExtra("header_enabled", false)

            readPercentage?.let { putExtra("override_read_percentage", it) }
        }

        // Request code 102 makes onActivityResult re-check the rating prompt on return.
        startActivityForResult(intent, 102)
    }

    override fun onAnswer(answer: Boolean) {
        // The answer is stored either way, but only acceptance opens the pending chapter.
        // Declining leaves the user on the list.
        tracker.setContentWarningAccepted(answer)

        if (answer) {
            startReadPage()
        }
    }

    /**
     * When plus status changes, the expected list mode is recomputed. A different mode switches
     * the adapter, clears its update cursors and reloads chapters with the new filter.
     */
    override fun onSessionChanged(isPremium: Boolean) {
        Timber.d("onPremiumStatusChanged: $isPremium")

        // The bare isPremium inside run is the parameter, because a parameter takes precedence
        // over the receiver's member; this.premium is the comic's own flag. The mapping mirrors
        // showComicDetail, with the parameter standing in for tracker.isPlusMember().
        val suppositionMode = if (comic != null) {
            comic!!.run {
                when {
                    this.premium -> {
                        if (isPremium) 301 else 302
                    }
                    this.earlyAccess -> {
                        if (isPremium) 303 else 304
                    }

                    else -> {
                        305
                    }
                }
            }
        } else {
            val applyComicData = {
                Timber.d("comicData is still null")
                loadChapterData()
            }

            305
        }

        Timber.d("supposed: $suppositionMode, current: ${chapterListAdapter?.listMode}")
        // The adapter exists only after showComic has set comic, so this branch always sees the
        // mode computed from the comic.
        chapterListAdapter?.let {
            if (it.listMode != suppositionMode) {
                it.listMode = suppositionMode
                it.clearUpdatedOrders()

                presenter.setFilterType(suppositionMode)
                presenter.loadChapters()
            }
        }
    }

    override fun onAccountLoaded(account: UserAccount?) {
        // A change from null to an email, or back (sign-in or sign-out), or between accounts
        // reloads the detail. The same email does not.
        if (account?.email != currentAccountEmail) {
            loadChapterData()
        }
    }

    override fun onUnlockWithKeyClicked() {
        val intent = Intent(this, UnlockEpisodeExclusiveActivity::class.java).apply {
            putExtra("comic_alias", comicAlias)
            putExtra("comic_title", comicTitle)
            // Tells the exclusive-unlock screen whether it still needs the content confirmation.
            // Request code 101 reloads this screen when it returns RESULT_OK.
            putExtra("confirm_content", contentWarningEnabled && !tracker.isContentWarningAccepted())
        }
        AnalyticsLogger.logExclusivePointEvent(this, comicAlias)
        startActivityForResult(intent, 101)
    }

    companion object

}
