/*
 * Shows a paged list of one comic's exclusive chapters and lets the user spend key points to
 * unlock chapters or open them in the reader. initExtras reads the comic alias, title and
 * content-warning flag. initSavedState passes the alias to the presenter, builds the list and
 * state view, and then calls reloadData to start loading. Pages come back through showChapters,
 * and the adapter's load-more requests go to presenter.loadChapters. An unlock request records the
 * row position and shows a dialog; onUnlockComplete then marks that row and sets RESULT_OK.
 * Returning from the reader with RESULT_OK reloads the list.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.dialog3.ContentWarningDialog
import com.zalbetec.comics.presentation.readpage.ReadPageActivity
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment
import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.ItemDecoration
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import com.zalbetec.comics.util.helper.Navigator
import dagger.android.AndroidInjection
import timber.log.Timber
import kotlinx.android.synthetic.main.activity_unlock_episode.*

class UnlockEpisodeExclusiveActivity : BaseMvpActivity<UnlockEpisodeExclusiveContract.Presenter>(),
        UnlockExclusiveChapterAdapter.OnChapterActionListener,
        ContentWarningDialog.Listener,
        UnlockEpisodeDialogFragment.Listener,
        ValidatePurchaseDialogFragment.ValidatePurchaseListener,
        ValidatePurchaseDialogFragment.ValidateBundleKeys,
        UnlockEpisodeExclusiveContract.View,
        LoadMoreAdapter.LoadRequestListener,
        StateView.ActionClickListener {

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun onLoadRequested() {
        presenter.loadChapters()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unlock_episode
    }

    // When the first page arrives with isSynced set, the list is marked dirty and paging is
    // paused. The next response then replaces items from position 0 instead of being appended. For
    // example, a first page of 10 with isSynced true shows 10 rows, sets hasMore to false and sets
    // dataDirty. The next page of 10 replaces those rows and clears dataDirty. Because
    // previousDataCount is then 10, hasMore follows isMore from that point on.
    override fun showChapters(unpaidResponse: PagedResponse<ChapterResponse>) {
        val chapterList = unpaidResponse.items
        val previousDataCount = exclusiveAdapter.dataCount

        if (dataDirty) {
            exclusiveAdapter.updateItems(0, chapterList)
            dataDirty = false
            Timber.d("PAGINATION_CACHE: update dirty data from %d to %d, data count now %d", 0, chapterList?.size, exclusiveAdapter.dataCount)
        } else {
            exclusiveAdapter.addItems(chapterList)
            Timber.d("PAGINATION_CACHE: add %d items", chapterList?.size)
        }

        if (previousDataCount == 0) {
            dataDirty = unpaidResponse.isSynced
            Timber.d("PAGINATION_CACHE: set data is dirty = %b; temporarily disable next page if data is dirty", dataDirty)
            if (dataDirty) {
                exclusiveAdapter.setHasMore(false)
            } else {
                exclusiveAdapter.setHasMore(unpaidResponse.isMore)
            }
        } else {
            exclusiveAdapter.setHasMore(unpaidResponse.isMore)
            Timber.d("PAGINATION_CACHE: next data, should always fetch from network")
        }

        // An empty list after the merge shows the state view's error (state 13) instead of an
        // empty list.
        if (exclusiveAdapter.dataCount == 0) {
            zalbetecStateView.showError(13)
        }
    }

    // The launching intent must carry these extras. comicAlias and comicTitle are lateinit, and
    // they are read later in initSavedState and when unlocking.
    override fun initExtras(extras: Bundle?) {
        extras?.let {
            comicAlias = it.getString("comic_alias", "")
            comicTitle = it.getString("comic_title", "")
            confirmContent = it.getBoolean("confirm_content", false)
        }
    }

    override fun initViews() {

    }

    override fun initSavedState(savedInstanceStated: Bundle?) {
        // The presenter needs the alias before any page is fetched, because fetchPage builds its
        // request path from it.
        presenter.unlockChapter(comicAlias)
        zalbetecStateView = StateView.attach(this)
        zalbetecStateView.setActionClickListener(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rv.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.addItemDecoration(
                ItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.divider_size_1dp),
                        arrayOf(1479, 1480)
                )
        )
        // The adapter must exist before the scroll listener, loadMore and reloadData use it below.
        exclusiveAdapter = UnlockExclusiveChapterAdapter(ArrayList(), 2, this, this)
        rv.addOnScrollListener(
                EndlessScrollListener(exclusiveAdapter, 2)
        )
        rv.adapter = exclusiveAdapter
        exclusiveAdapter.loadMore(false)

        txvKeyInventory.text = tracker.currentUser()?.point.toString()
        btnGoPlus.setOnClickListener {
            tracker.openPlusPage(this@UnlockEpisodeExclusiveActivity, comicAlias)
        }

        // Runs last, so the first request starts only after the list, adapter and state view are
        // all set up.
        reloadData()
    }

    override fun onActionClick(type: Int, action: Int) {
        reloadData()
    }

    // Clears the adapter's rows and hides any error state. It then resets the presenter's
    // pagination cursor before asking the adapter to load again, so the first page is requested
    // from the start.
    private fun reloadData() {
        exclusiveAdapter.reset()
        zalbetecStateView.visibility = View.GONE
        presenter.retryLoading()
        exclusiveAdapter.loadMore(false)
    }

    override fun showLoading(code: Int, show: Boolean) {

    }

    // Code 101 shows the full-screen error state. Other codes show an inline error row when rows
    // are already listed; with an empty list they are only logged.
    override fun showError(code: Int, state: Int, error: String) {
        when (code) {
            101 -> zalbetecStateView.showError(state)
            else -> {
                if (exclusiveAdapter.dataCount > 0) {
                    exclusiveAdapter.showError()
                } else {
                    Timber.i("showError $error")
                }
            }
        }
    }

    // unlockedPosition was stored by onUnlockRequested for the row whose dialog just finished.
    // RESULT_OK tells the caller that a chapter was unlocked here.
    override fun onUnlockComplete() {
        setResult(Activity.RESULT_OK)
        txvKeyInventory.text = tracker.currentUser()?.point.toString()
        exclusiveAdapter.markChapterUnlocked(unlockedPosition)
    }

    override fun onChapterOpened(chapterAlias: String?) {
        openChapterOrWarn(chapterAlias)
    }

    // A null alias keeps the previously opened chapter's alias.
    private fun openChapterOrWarn(chapterAlias: String?) {
        if (chapterAlias != null) {
            this.chapterAlias = chapterAlias
        }

        // With confirmContent set, the reader opens only after the dialog answers through
        // onAnswer. If the commit throws (for example after the state was saved), the error is
        // logged and no dialog appears.
        if (confirmContent) {
            val transaction = supportFragmentManager.beginTransaction()
            val contentWarningFragment = ContentWarningDialog.newInstance()
            transaction.add(contentWarningFragment, "dialog_content_warning")
            try {
                transaction.commit()
            } catch (ex: Exception) {
                Timber.e("error -> ${ex.message}")
            }
        } else {
            startReadPage()
        }
    }

    // The user's choice is stored either way, but only an accepted warning opens the reader.
    override fun onAnswer(accepted: Boolean) {
        tracker.setContentWarningAccepted(accepted)
        if (accepted) {
            startReadPage()
        }
    }

    // The reader is started for a result so that a RESULT_OK return reloads the list in
    // onActivityResult.
    private fun startReadPage() {
        val intent = Intent(this, ReadPageActivity::class.java)
        intent.putExtra("comic_alias", comicAlias)
        intent.putExtra("chapter_alias", chapterAlias)
        intent.putExtra("header_enabled", false)
        intent.putExtra("override_read_percentage", 0.00)
        startActivityForResult(intent, REQUEST_READ_PAGE)
    }

    override fun onUnlockRequested(chapterId: Int,
                                   chapterTitle: String?,
                                   chapterAlias: String?,
                                   position: Int?,
                                   sku: String?,
                                   skuKey: Int?) {
        // A logged-out user is sent to login, and this screen is closed.
        if (tracker.isLoggedIn()) {
            AnalyticsLogger.logUnlockExclusiveEvent(this, comicAlias, chapterAlias, unlockSource)
            // Kept so onUnlockComplete can mark the same row after the dialog finishes.
            this@UnlockEpisodeExclusiveActivity.unlockedPosition = position
            val unlockDialog = UnlockEpisodeDialogFragment.newInstance(
                    tracker.currentUser()?.point!!,
                    chapterId,
                    "$comicTitle $chapterTitle",
                    comicAlias,
                    chapterAlias,
                    sku,
                    skuKey
            )
            // Not cancelable, so the dialog can close only through its own actions.
            unlockDialog.isCancelable = false
            unlockDialog.show(supportFragmentManager, "unlock_dialog")

        } else {
            finish()
            Navigator.openLogin(this)
        }
    }


    // The point display is animated toward skuKey before the user is refreshed.
    override fun onPurchaseFinished(skuKey: Int) {
        animateKeyChange(skuKey)
        tracker.refreshUser()
    }

    // Bundles are sold in the key store only.
    override fun onBundleValidated() {
    }

    // Refreshes the key count whenever the screen returns, for example after the plus page or
    // login.
    override fun onResume() {
        super.onResume()
        updateKeyInventory()
    }

    private fun updateKeyInventory() {
        if (tracker.isLoggedIn()) {
            txvKeyInventory.text = tracker.currentUser()?.point.toString()
        } else {
            txvKeyInventory.text = "0"
        }
    }

    // skuKey is treated as the new total. For example, with 3 points and skuKey 10, the counter
    // runs from 3 to 10.
    private fun animateKeyChange(skuKey: Int) {
        val previousKeyInventory = tracker.currentUser()?.point
        val currentKeyInventory = skuKey
        animateKeyInventory(previousKeyInventory, currentKeyInventory)
    }

    private fun animateKeyInventory(previousVal: Int?, currentVal: Int?) {
        if (previousVal != null && currentVal != null) {
            // The new total is written to the current user before the animation starts, so later
            // reads of point already see it.
            tracker.currentUser()?.point = currentVal

            ValueAnimator.ofInt(previousVal, currentVal).apply {
                addUpdateListener {
                    txvKeyInventory.text = animatedValue.toString()
                }
                // The count runs over 5000 ms, which is 5 seconds.
                duration = 5000
                start()
            }
        }
    }

    // Only a RESULT_OK from the reader triggers a reload; any other request code or result is
    // ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_READ_PAGE -> reloadData()
            }
        }
    }

    // Starts at 0 and is overwritten by each unlock request.
    private var unlockedPosition: Int? = 0
    private val unlockSource = 1


    private lateinit var exclusiveAdapter: UnlockExclusiveChapterAdapter
    // True while the displayed rows must be replaced rather than extended by the next page.
    private var dataDirty = false
    private var confirmContent = false
    private lateinit var comicAlias: String
    private lateinit var comicTitle: String
    // Stays empty until a chapter is opened.
    private var chapterAlias = ""
    private lateinit var zalbetecStateView: StateView

    companion object {
        private const val REQUEST_READ_PAGE = 101
    }
}
