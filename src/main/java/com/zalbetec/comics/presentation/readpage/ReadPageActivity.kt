package com.zalbetec.comics.presentation.readpage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.comic.dto.ReadStatus
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.data.model.Panel
import com.zalbetec.comics.data.readlog.ReadFillRate
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.comments.CommentActivity
import com.zalbetec.comics.presentation.feedback.FeedbackActivity
import com.zalbetec.comics.presentation.report.ReportDialogFragment
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.ui.PageScrollListener
import com.zalbetec.commons.attributes.ScreenUtils
import com.zalbetec.commons.stateview.StateView
import dagger.android.AndroidInjection
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import timber.log.Timber
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_read_page.*

/**
 * Online reader for one chapter. The chapter's slices, with their tappable panels, fill a vertical
 * list followed by the like/subscribe/share row, feedback, recommendations and the top comments.
 * The bottom bar moves to the previous and next chapters; the toolbar opens the comments, shares
 * the chapter and reports it. A tap outside the panels shows or hides both bars.
 *
 * Extras: "comic_alias", "chapter_alias" ("detail" for the single chapter of a short comic),
 * "header_enabled" (a spacer under the toolbar), "override_read_percentage" (where to start, in
 * percent of the chapter; without it the saved position is restored) and "from_notification".
 * The result is RESULT_OK once a chapter has been shown, so the caller reloads its list.
 */
class ReadPageActivity : BaseMvpActivity<ReadPageContract.Presenter>(),
    ReadPageContract.View2,
    ReadPageAdapter.ReadPageListener,
    ValidatePurchaseDialogFragment.ValidatePurchaseListener,
    ValidatePurchaseDialogFragment.ValidateBundleKeys,
    StateView.ActionClickListener {

    @Inject
    lateinit var scheduler: Scheduler

    private lateinit var stateView: StateView

    private var comicAlias: String = ""
    private var chapterAlias: String = ""
    private var headerEnabled = false
    private var fromNotification = false
    // Used for the first chapter only; a chapter switched to afterwards starts at its saved position.
    private var overrideReadPercentage: Double? = null

    private var adapter: ReadPageAdapter? = null
    private var comic: ComicData? = null
    private var chapter: ChapterResponse? = null

    private var barsVisible = true
    // Set by a touch on a panel or on a slice's error view, so that tap does not toggle the bars.
    private var imageTouched = false
    private var instructionShown = false
    private var readCompleted = false

    private var disposable: Disposable? = null
    private var fillRate = ReadFillRate()
    private var fillRateOverridePending = false

    override fun getLayoutId(): Int = R.layout.activity_read_page

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initViews() {
        imgPrevChapter.setOnClickListener { v -> onViewClicked(v) }
        imgNextChapter.setOnClickListener { v -> onViewClicked(v) }
        imgComment.setOnClickListener { v -> onViewClicked(v) }
        imgShare.setOnClickListener { v -> onViewClicked(v) }
        txvReport.setOnClickListener { v -> onViewClicked(v) }
    }

    override fun initExtras(extras: Bundle?) {
        comicAlias = extras?.getString("comic_alias") ?: ""
        chapterAlias = extras?.getString("chapter_alias") ?: ""
        headerEnabled = extras?.getBoolean("header_enabled", false) ?: false
        fromNotification = extras?.getBoolean("from_notification", false) ?: false
        if (extras != null && extras.containsKey("override_read_percentage")) {
            overrideReadPercentage = extras.getDouble("override_read_percentage")
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle("")

        stateView = StateView.attach(contentRoot)
        stateView.setActionClickListener(this)

        rv.layoutManager = LinearLayoutManager(this)
        setupTapToggle()
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onListScrolled()
            }
        })

        updateNavButtons()
        presenter.setComicAlias(comicAlias)
        loadChapter(chapterAlias)
    }

    /**
     * The presenter keeps the aliases: the comic alias once, the chapter alias on every load,
     * together with whether the reader was opened from a notification.
     */
    private fun loadChapter(alias: String) {
        chapterAlias = alias
        presenter.setChapter(alias, fromNotification)
        // Chapter and comic details; the chapter arrives through showComic and showChapter.
        presenter.loadChapterDetail()
        // Shows an interstitial when one is due, then hideLoading.
        presenter.showInterstitialIfDue()
    }

    private fun switchChapter(alias: String?) {
        if (alias.isNullOrEmpty()) return
        saveReadState()
        disposable?.dispose()
        disposable = null
        adapter = null
        chapter = null
        rv.adapter = null
        readCompleted = false
        overrideReadPercentage = null
        updateNavButtons()
        loadChapter(alias)
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.imgPrevChapter -> switchChapter(chapter?.previous?.alias)
            R.id.imgNextChapter -> switchChapter(chapter?.next?.alias)
            R.id.imgComment -> openComments(null)
            R.id.imgShare -> onShareClicked()
            R.id.txvReport -> ReportDialogFragment.newInstance(comicAlias, chapterAlias)
                .show(supportFragmentManager, "report_dialog")
        }
    }

    // ---- ReadPageContract.View2 ------------------------------------------------------------------

    override fun showComic(chapter: ComicData) {
        comic = chapter
        adapter?.let { pageAdapter -> this.chapter?.let { pageAdapter.updateChapter(comic, it) } }

        // Book-format comics get the reading hint once per screen.
        if (chapter.orientation == 2 && !instructionShown) {
            instructionShown = true
            ReadInstructionDialog(this, LAYOUT_LONG_SCROLL, chapter.direction).show()
        }
    }

    override fun showChapter(chapter: ChapterResponse) {
        this.chapter = chapter
        // "detail" (the single chapter of a short comic) resolves to the chapter's real alias, which
        // the later requests use.
        if (chapter.alias.isNotEmpty() && chapter.alias != chapterAlias) {
            chapterAlias = chapter.alias
            presenter.setChapter(chapterAlias, fromNotification)
        }

        setTitle(String.format(getString(R.string.label_chapter_episode_title_top),
            chapter.episode, comic?.title ?: chapter.comic?.title ?: ""))
        txvTitleBottom.text = chapter.name
        updateNavButtons()
        // An unbought early-access (or otherwise key-locked) chapter comes without pages: offer the unlock.
        if (!chapter.purchased) {
            showUnlockDialog(chapter)
            return
        }

        val headerSize = if (headerEnabled) resources.getDimensionPixelSize(R.dimen.toolbar_height) else 0
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.readpage_bottom_menu_height)
        val pageAdapter = ReadPageAdapter(chapter, comic, headerSize, itemSpacing, tracker.adsEnabled(),
            this, LAYOUT_LONG_SCROLL, false)
        adapter = pageAdapter
        rv.adapter = pageAdapter

        subscribeFillRate()

        // Start where the caller asked, or where the reader stopped last time.
        val percentage = overrideReadPercentage
        if (percentage != null) {
            presenter.showReadPosition(percentage, sliceHeight(), pageAdapter.sliceCount)
        } else {
            presenter.loadReadStatus()
        }

        // The comment rows load through onCommentsRefreshed.
        pageAdapter.clearComments()

        AnalyticsLogger.logReadChapterEvent(this, comicAlias, chapterAlias, comic?.type ?: "")
        comic?.let {
            if (it.orientation == 2) {
                AnalyticsLogger.logBookFormatReadEvent(this, comicAlias, chapterAlias, it.type, it.orientation)
            }
        }
        setResult(Activity.RESULT_OK)
    }

    override fun showChapterReaction(reaction: ChapterResponse) {
        // The reaction reply carries the chapter's new like state.
        chapter?.let {
            it.reactionType = reaction.reactionType
            it.likeCount = reaction.likeCount
            adapter?.updateChapter(comic, it)
        }
        adapter?.setLikeEnabled(true, true)
    }

    override fun showSubscribed(subscribed: Boolean) {
        // The subscription reply: the comic is now (un)subscribed.
        comic?.let {
            if ((it.subscribed == 1) != subscribed) {
                it.subscribed = if (subscribed) 1 else 0
                it.subscribersCount += if (subscribed) 1 else -1
            }
        }
        chapter?.let { adapter?.updateChapter(comic, it) }
        adapter?.setSubscribeEnabled(true, true)
    }

    override fun showTopComments(comments: List<Comment>) {
        adapter?.setComments(comments.toMutableList(), comments.toMutableList())
    }

    override fun showComment(comment: Comment) {
        adapter?.addComment(comment)
    }

    override fun showCommentAt(comment: Comment, position: Int) {
        adapter?.updateComment(comment, position)
    }

    override fun showPoints(points: Int) {
        Timber.d("points: %d", points)
    }

    override fun showReadStatus(readStatus: ReadStatus) {
        val pageAdapter = adapter ?: return
        // position is a slice index and offset the pixels scrolled into that slice.
        rv.post {
            val layoutManager = rv.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(readStatus.position + pageAdapter.headerOffset, -readStatus.offset)
            // The next fill rate received replaces the range collected so far.
            fillRateOverridePending = true
        }
    }

    override fun hideLoading() {
        stateView.showLoading(false)
    }

    override fun showLoading(page: Int, loading: Boolean) {
        when (page) {
            // 0: the chapter; 8: the interstitial turn before it.
            0, 8 -> stateView.showLoading(loading)
        }
    }

    override fun showError(page: Int, errorCode: Int, message: String) {
        when (page) {
            0 -> stateView.showError(errorCode)
            1, 82 -> adapter?.setCommentsFailed()
            2 -> {
                adapter?.setLikeEnabled(true, true)
                SnackbarHelper.showSnackbar(this, root, message)
            }
            3 -> {
                adapter?.setSubscribeEnabled(true, true)
                SnackbarHelper.showSnackbar(this, root, R.string.message_subscribe_comic_failed)
            }
            6, 7 -> adapter?.onReload()
            else -> Timber.d("error on %d: %d %s", page, errorCode, message)
        }
    }

    /**
     * Retry from the state view loads the chapter again.
     */
    override fun onActionClick(cta: Int, actionId: Int) {
        loadChapter(chapterAlias)
    }

    // ---- ReadPageAdapter.ReadPageListener ---------------------------------------------------------

    override fun onImageTouch(motionEvent: Int) {
        if (motionEvent == MotionEvent.ACTION_DOWN) imageTouched = true
    }

    override fun onLinkClicked(link: Panel?, panelPosition: Int) {
        link ?: return
        ComicUtils.handleDeepLink(this, link, panelPosition, tracker.isLoggedIn, "")
    }

    override fun onComicClicked(comic: Comic?) {
        comic ?: return
        AnalyticsLogger.logOpenRecommendedComics(this, comicAlias, comic.alias ?: "")
        ComicUtils.openComic(this, comic)
    }

    override fun onSeeAllClicked() {
        openComments(null)
    }

    override fun onWriteCommentClicked() {
        if (tracker.isLoggedIn) {
            openComments(null)
        } else {
            Navigator.openLogin(this)
        }
    }

    override fun onShareClicked() {
        // The chooser returns with ComicUtils.REQUEST_CODE; the share points are claimed then.
        chapter?.let { ComicUtils.shareChapter(this, it) }
    }

    override fun onFeedbackYesClicked() {
        chapter?.let { if (it.reactionType != 1) onLikeClicked(true) }
    }

    override fun onFeedbackNoClicked() {
        startActivity(Intent(this, FeedbackActivity::class.java))
    }

    override fun onCommentsRefreshed() {
        presenter.loadTopComments()
    }

    override fun onLikeClicked(like: Boolean) {
        if (!tracker.isLoggedIn) {
            Navigator.openLogin(this)
            return
        }
        adapter?.setLikeEnabled(false, true)
        // The chapter reaction: 1 likes, 0 takes the like back.
        presenter.reactToChapter(if (like) 1 else 0)
        if (like) {
            AnalyticsLogger.logLikeChapterEvent(this, comicAlias, chapterAlias, comic?.type ?: "")
        } else {
            AnalyticsLogger.logUnlikeChapterEvent(this, comicAlias, chapterAlias, comic?.type ?: "")
        }
    }

    override fun onSubscribeClicked(subscribe: Boolean) {
        if (!tracker.isLoggedIn) {
            Navigator.openLogin(this)
            return
        }
        adapter?.setSubscribeEnabled(false, true)
        presenter.setSubscribed(subscribe)
        if (subscribe) {
            AnalyticsLogger.logSubscribeComicEvent(this, comicAlias, comic?.type ?: "", 1)
        } else {
            AnalyticsLogger.logUnsubscribeComicEvent(this, comicAlias, comic?.type ?: "", 1)
        }
    }

    override fun onRepliesSelected(comment: Comment) {
        openComments(comment.id)
    }

    /**
     * A vote on a comment row, as in CommentActivity: shown at once for a logged-in user, sent
     * either way; the reply replaces the row.
     */
    override fun onCommentVoted(comment: Comment, isLike: Boolean, position: Int) {
        if (tracker.isLoggedIn) {
            comment.applyVote(isLike)
            adapter?.updateComment(comment, position)
        }
        presenter.reactToComment(comment.id ?: "", comment.likeStatus, position)
    }

    /**
     * Deleting goes through the comment's own thread, where the delete action lives.
     */
    override fun onCommentDeleteSelected(comment: Comment, position: Int) {
        openComments(comment.id)
    }

    // ---- results and lifecycle --------------------------------------------------------------------

    private fun openComments(parentId: String?) {
        val intent = Intent(this, CommentActivity::class.java)
        intent.putExtra("comic_alias", comicAlias)
        intent.putExtra("chapter_alias", chapterAlias)
        intent.putExtra("comic_analytics_type", comic?.type ?: "")
        if (parentId != null) {
            intent.putExtra("comic_parent_id", parentId)
        }
        startActivityForResult(intent, REQUEST_COMMENTS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ComicUtils.REQUEST_CODE) {
            // Claims the share points.
            presenter.claimSharePoints()
        } else if (requestCode == REQUEST_COMMENTS) {
            // Comments may have changed there; the rows reload through onCommentsRefreshed.
            adapter?.clearComments()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adapter != null && disposable == null) {
            subscribeFillRate()
        }
    }

    override fun onPause() {
        super.onPause()
        saveReadState()
        // Cancelling the stream closes the read log with the range read.
        disposable?.dispose()
        disposable = null
    }

    /**
     * Stores where the reader is (slice index and offset) and sends the furthest percentage read.
     */
    private fun saveReadState() {
        val pageAdapter = adapter ?: return
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(first)
        val slicePosition = first - pageAdapter.headerOffset
        if (view != null && slicePosition >= 0 && slicePosition < pageAdapter.sliceCount) {
            presenter.saveReadStatus(ReadStatus(
                chapterId = "$comicAlias/$chapterAlias",
                position = slicePosition,
                offset = -view.top,
                chapterOrder = chapter?.order ?: 0,
                readTimestamp = System.currentTimeMillis()))
        }
        presenter.sendReadPercentage(fillRate.maxPercentage.toDouble())
    }

    private fun subscribeFillRate() {
        disposable?.dispose()
        // One scroll listener of this kind at a time (all of them are equal).
        rv.removeOnScrollListener(PageScrollListener.createDefault())
        fillRate = ReadFillRate()
        disposable = Flowable.create(ChapterSubscriber(this, sliceHeight()), BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .observeOn(scheduler)
            .doOnSubscribe { presenter.openReadLog() }
            .doOnCancel { presenter.closeReadLog(fillRate.minPercentage, fillRate.maxPercentage) }
            .subscribe { received -> onFillRateReceived(received) }
    }

    // Keeps the lowest min and the highest max until the read log is closed.
    private fun onFillRateReceived(received: ReadFillRate) {
        if (fillRateOverridePending) {
            fillRate = received
            fillRateOverridePending = false
        } else {
            if (received.minPercentage < fillRate.minPercentage) fillRate.minPercentage = received.minPercentage
            if (received.maxPercentage > fillRate.maxPercentage) fillRate.maxPercentage = received.maxPercentage
        }
    }

    /** Slices are 700 by 1000, scaled to the screen width, as in ReadPageAdapter. */
    private fun sliceHeight(): Int = (ScreenUtils.getScreenWidth(this) / 700.0 * 1000).toInt()

    private fun onListScrolled() {
        val pageAdapter = adapter ?: return
        val layoutManager = rv.layoutManager as LinearLayoutManager
        // Reaching the like/share row counts the chapter as read once; the rating prompt of the
        // chapter list is based on this count.
        if (!readCompleted && layoutManager.findLastVisibleItemPosition() >= pageAdapter.sliceItemCount) {
            readCompleted = true
            tracker.setCompletedReadCount(tracker.countCompletedReads() + 1)
            setBarsVisible(true)
        }
    }

    private fun showUnlockDialog(chapter: ChapterResponse) {
        if (!tracker.isLoggedIn) {
            Navigator.openLogin(this)
            return
        }
        UnlockEpisodeDialogFragment.newInstance(tracker.currentUser()?.point ?: 0, chapter.point,
            "${comic?.title ?: ""} ${chapter.episode}", comicAlias, chapter.alias, chapter.unlockSku?.sku, chapter.unlockSku?.point)
            .show(supportFragmentManager, "unlock_dialog")
    }

    // The validation saved the account with the bought keys; the next unlock reads them there.
    override fun onPurchaseFinished(result: Int) {
        Timber.d("onPurchaseFinished %d", result)
    }

    // Bundles are sold in the key store only.
    override fun onBundleValidated() {
    }

    private fun updateNavButtons() {
        imgPrevChapter.isEnabled = chapter?.previous != null
        imgNextChapter.isEnabled = chapter?.next != null
    }

    private fun setupTapToggle() {
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (imageTouched) {
                    imageTouched = false
                } else {
                    setBarsVisible(!barsVisible)
                }
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                imageTouched = false
                return false
            }
        })
        rv.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    private fun setBarsVisible(visible: Boolean) {
        if (barsVisible == visible) return
        barsVisible = visible
        appBar.animate().translationY(if (visible) 0f else -appBar.height.toFloat()).setDuration(BAR_ANIMATION)
        linBottomMenu.animate().translationY(if (visible) 0f else linBottomMenu.height.toFloat()).setDuration(BAR_ANIMATION)
    }

    companion object {
        private const val LAYOUT_LONG_SCROLL = 1
        private const val REQUEST_COMMENTS = 103
        private const val BAR_ANIMATION = 333L

        /** Used by ChapterSubscriber to reach the list's adapter. */
        fun getPageAdapter(activity: ReadPageActivity): ReadPageAdapter? = activity.adapter
    }
}
