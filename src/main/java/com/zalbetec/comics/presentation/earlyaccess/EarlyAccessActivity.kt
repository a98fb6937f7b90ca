/*
 * Shows early-access comics in a two-column paged grid, and passes presenter results to the list
 * adapter or to a full-screen state view. initSavedState attaches the state view, sets up the
 * grid, endless scrolling and pull-to-refresh, then calls reload, which asks the presenter for the
 * first page. When the adapter requests more items, onLoadRequested asks the presenter for the
 * next page. showComics merges each page into the list, and uses isDirty to overwrite a first page
 * flagged isSynced with the response that follows it.
 */
package com.zalbetec.comics.presentation.earlyaccess

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.ui.ComicListAdapter
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.GridSpacingDecoration
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import dagger.android.AndroidInjection
import timber.log.Timber
import kotlinx.android.synthetic.main.activity_early_access.*

/**
 * This activity lists all comics of the early access type.
 */
class EarlyAccessActivity : BaseMvpActivity<EarlyAccessContract.Presenter>(), EarlyAccessContract.EarlyAccessView, OnComicClickListener, LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {
    private lateinit var stateView: StateView
    // True while the list holds a first page whose response had isSynced set; the next showComics
    // call then overwrites those items instead of appending.
    private var isDirty = false
    // Stays null when the language check returns early, so every later adapter?. call does nothing
    // in that case.
    private var adapter: ComicListAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_early_access
    override fun initExtras(state: Bundle?) {}
    override fun initSavedState(state: Bundle?) {
        stateView = StateView.attach(relContainer)
        stateView.setActionClickListener(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if ("id" != tracker.language) { //not set up for languages other than Indonesian, show the error state instead
            showError(1, 15, "")
            // Returning here skips the adapter, grid, scroll and refresh setup.
            return
        }
        // The two this arguments give the adapter the activity as its listener.
        adapter = ComicListAdapter(ArrayList(), 2, this, this, false)
        rv.adapter = adapter
        val spacingDecoration = GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.divider_size_16dp), resources.getDimensionPixelSize(R.dimen.divider_size_20dp), true, true, arrayOf(1479, 1480, 0))
        // Tells the spacing decoration that the first adapter position is a header.
        spacingDecoration.setHeaderCount(1)
        rv.addItemDecoration(spacingDecoration)
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(adapter!!, 2)
        rv.layoutManager = layoutManager
        rv.addOnScrollListener(EndlessScrollListener(adapter, 6))
        // Pull-to-refresh restarts from the first page, just as the state view's action button
        // does.
        swipeRefresh.setOnRefreshListener { reload() }
        reload()
    }

    override fun initViews() {}
    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun showLoading(requestCode: Int, state: Boolean) {}
    override fun showError(requestCode: Int, errorCode: Int, message: String) {
        // 101 is the request code the presenter passes to paginate, so only pagination failures
        // can keep the current items. Every other code, including the 1 used by the language
        // check, fills the state view.
        when (requestCode) {
            101 -> if ((adapter?.dataCount ?: 0) > 0) { // keep the loaded items and report the error in the list
                adapter?.showError()
            } else {
                stateView.showError(errorCode)
            }
            else -> stateView.showError(errorCode)
        }
    }

    override fun onActionClick(errorCode: Int, value: Int) {
        reload()
    }

    override fun onComicClick(comic: Comic, position: Int) {
        ComicUtils.openComic(this, comic)
    }

    private fun reload() {
        // reset runs before the request so that showComics can take its first-page branch, which
        // requires dataCount to be 0, when the answer arrives.
        adapter?.reset()
        presenter?.loadFirstPage()
        adapter?.loadMore(false)
        // The spinner is stopped at once rather than when data arrives, because the adapter's own
        // loading state covers the wait.
        if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
    }

    override fun onLoadRequested() {
        presenter?.loadNextPage()
    }

    override fun showComics(earlyAccessCollection: PagedResponse<Comic>) {
        val comics = earlyAccessCollection.items
        Timber.d("receive %d early access comic; more = %b", comics?.size, earlyAccessCollection.isMore)
        // Taken before merging, so it tells whether the list was empty before this response.
        val currentCache = adapter?.dataCount
        if (isDirty) {
            // Replacement starts after the header rows, so only comics are overwritten.
            adapter?.updateItems(adapter?.headerCount!!, comics)
            isDirty = false
            Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d", 0, comics?.size, adapter?.dataCount)
        } else {
            adapter?.addItems(comics)
            Timber.d("PAGINATIONCACHE: add %d items from network", comics?.size)
        }
        // Example: after a reload, a first page with isSynced true and isMore true sets isDirty
        // and disables loading more. The next response then replaces those items and, because
        // currentCache is no longer 0, restores hasMore from its isMore.
        if (currentCache == 0) {
            isDirty = earlyAccessCollection.isSynced
            Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if data is dirty", isDirty)
            if (isDirty) adapter?.setHasMore(false) else adapter?.setHasMore(earlyAccessCollection.isMore)
        } else { //new data are coming from network, could be either cached, or fresh.
            adapter?.setHasMore(earlyAccessCollection.isMore)
            Timber.d("PAGINATIONCACHE: next datas, should always fetch from network")
        }
        // Shows state code 10 when no comics remain after the merge.
        if (adapter?.dataCount == 0) stateView.showError(10)
    }

    companion object
}
