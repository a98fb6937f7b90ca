/*
 * Shows one section's challenge comics in a two-column grid that loads more as you scroll, with
 * pull-to-refresh. The section arrives as an intent extra and is passed to the presenter. A reload
 * clears the adapter and resets the presenter's paging, and each load request from the adapter
 * asks the presenter for the next page. Every page comes back through showChallengeComics, which
 * appends it. After a first page flagged as synced, it instead replaces the items from index 0
 * with the next response. Errors show inline once tiles exist, and in the full-screen state view
 * otherwise.
 */
package com.zalbetec.comics.presentation.challenge.seeall

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.challenge.bygenre.ComicChallengeAdapter
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.GridSpacingDecoration
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import dagger.android.AndroidInjection
import timber.log.Timber

class SeeAllChallengeActivity : BaseMvpActivity<SeeAllChallengeContract.Presenter>(), SeeAllChallengeContract.View,
        OnComicClickListener, LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {
    companion object;

    override fun getLayoutId(): Int = R.layout.activity_see_all_challenge
    private lateinit var recyclerView: RecyclerView
    private lateinit var relContainer: RelativeLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var toolbar: Toolbar
    private var stateView: StateView? = null
    private var adapter: ComicChallengeAdapter? = null
    private var section: Section? = null
    /**
     * Set only when a first page lands in an empty adapter with isSynced true; the next response
     * then replaces items instead of appending, and clears the flag.
     */
    private var isDirty: Boolean = false
    private var dividerSize: Int = 0

    override fun initViews() {
        recyclerView = findViewById(R.id.rv)
        relContainer = findViewById(R.id.relContainer)
        swipeRefreshLayout = findViewById(R.id.swipeRefresh)
        toolbar = findViewById(R.id.toolbar)
        dividerSize = getResources().getDimensionPixelSize(R.dimen.divider_size_16dp)
    }

    override fun initExtras(bundle: Bundle?) {
        // A missing bundle or extra still gives the presenter a blank Section, while the title set
        // below stays null.
        section = bundle?.getParcelable("section")
        presenter?.setSection(section ?: Section())
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initSavedState(bundle: Bundle?) {
        // relContainer must already be set by initViews, because reading an unassigned lateinit
        // field throws.
        stateView = StateView.attach(relContainer)
        stateView?.setActionClickListener(this)

        // toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = section?.title

        // The column count 2 also appears in the layout manager and the span lookup below; keep
        // all three equal. The grid has no header row, so its items start at the first tile.
        adapter = ComicChallengeAdapter(ArrayList(), 2, this, this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(EndlessScrollListener(adapter, 6))
        recyclerView.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false).apply {
            setSpanSizeLookup(GridSpanSizeLookup(adapter!!, 2))
        }
        recyclerView.addItemDecoration(GridSpacingDecoration(dividerSize, dividerSize, true, true, arrayOf(1479, 1480)))

        // swipeRefresher
        swipeRefreshLayout.setOnRefreshListener { reloadComics() }

        // data
        reloadComics()
    }

    override fun showLoading(type: Int, show: Boolean) {

    }

    override fun showError(requestCode: Int, errorCode: Int, message: String) {
        // A null adapter counts as zero items, so the full-screen state view handles the error.
        when {
            adapter?.dataCount ?: 0 > 0 -> adapter?.showError()
            else -> stateView?.showError(errorCode)
        }
    }

    /**
     * Every action from the state view triggers a full reload, whatever its type or code.
     */
    override fun onActionClick(actionType: Int, code: Int) {
        reloadComics()
    }

    override fun onComicClick(comic: Comic, position: Int) {
        ComicUtils.openComic(this, comic)
    }

    /**
     * The adapter is cleared before paging resets, so the next response sees a data count of zero
     * and is handled as a first page. The swipe spinner stops at once rather than when data
     * arrives.
     */
    private fun reloadComics() {
        adapter?.reset()
        presenter?.refresh()
        adapter?.loadMore(false)
        swipeRefreshLayout.takeIf { it.isRefreshing }?.apply { setRefreshing(false) }
    }

    override fun onLoadRequested() {
        presenter?.loadMore()
    }

    override fun showChallengeComics(challengeComicList: PagedResponse<ContestComic>) {
        val comics = challengeComicList.items
        // A page whose items are null throws here.
        Timber.d("receive %d new release comic; more = %b", comics!!.size, challengeComicList.isMore)
        // Captured before the new items are added, so zero means this response is a first page.
        // For example, a synced first page into an empty adapter sets isDirty and turns hasMore
        // off. The next response then sees a non-zero count, replaces the items from 0, clears
        // isDirty and restores hasMore from isMore.
        val dataCountCache = adapter?.dataCount

        if (isDirty) {
            adapter?.updateItems(0, comics)
            isDirty = false
            Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d", 0, comics.size, adapter?.dataCount)
        } else {
            adapter?.addItems(comics)
            Timber.d("PAGINATIONCACHE: add %d items from network", comics.size)
        }

        if (dataCountCache == null || dataCountCache != 0) { // use datacount cache in case datacount currently 0
            adapter?.setHasMore(challengeComicList.isMore)
            Timber.d("PAGINATIONCACHE: next datas, should always fetch from network")
        } else {
            isDirty = challengeComicList.isSynced
            Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if data is dirty", isDirty)
            when(isDirty) {
                true -> adapter?.setHasMore(false)
                else -> adapter?.setHasMore(challengeComicList.isMore)
            }
        }

        // show empty state
        if (adapter?.dataCount == 0) {
            stateView!!.showError(4)
        }
    }
}
