/*
 * Shows one genre's comics in a paged grid, with the layout chosen by the genre type in the
 * arguments. setupViews ends with resetState, which empties the adapter, resets the presenter's
 * pagination and calls loadMore. The adapter's load callback calls presenter.loadComics. Results
 * come back through showComicCollection, which appends or replaces items and decides whether more
 * pages may load. Errors show inline when the list has items, and on the StateView when it is
 * empty.
 */
package com.zalbetec.comics.presentation.comicslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.ui.ComicAdapter
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.GridSpacingDecoration
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import kotlinx.android.synthetic.main.fragment_comics_list.*
import kotlinx.android.synthetic.main.fragment_comics_list.view.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ComicsListFragment : BaseMvpFragment<ComicsListContract.Presenter>(), ComicsListContract.View, OnComicClickListener, LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {

    private lateinit var mStateView: StateView
    private lateinit var mAdapter: LoadMoreAdapter<*, Comic>
    private var spanCount: Int = 0
    /**
     * True after a first page flagged isSynced; the next result then replaces items from position
     * 0 instead of appending, and paging stays off until then.
     */
    private var dirty: Boolean = false
    private var genreType: Int = 0
    private var columnCount: Int = 0
    private var genreAlias: String = ""


    /**
     * Genre type 0 gets 2 columns and span 4, and any other type gets 3 columns and span 6.
     * spanCount, always twice columnCount, goes only to the EndlessScrollListener. setGenre also
     * resets the presenter's pagination, and it is skipped while presenter is null.
     */
    public override fun initSavedState(args: Bundle) {
        genreAlias = args.getString("genre_alias") ?: ""
        genreType = args.getInt("genre")
        if (genreType == 0) {
            columnCount = 2
            spanCount = 4
        } else {
            columnCount = 3
            spanCount = 6
        }
        presenter?.setGenre(genreAlias, genreType)
    }

    override fun injectDependencies() {


        AndroidSupportInjection.inject(this)


    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_comics_list, container, false)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        mStateView = StateView.attach(view)
        mStateView.setActionClickListener(this)


        Timber.e("startingUpFragment comiclist")


        //setup
        if (genreType == 0) {
            // Type 0 pairs ComicAdapter with a decoration built from the 16dp and 20dp dimensions;
            // the else branch uses ComicListAdapter, a zero first spacing and 11dp side padding.
            mAdapter = ComicAdapter(ArrayList(),
                    columnCount, this, this)

            view.rv
                    .addItemDecoration(GridSpacingDecoration(
                            resources.getDimensionPixelSize(R.dimen.divider_size_16dp),
                            resources.getDimensionPixelSize(R.dimen.divider_size_20dp), true, true,
                            1479, 1480))

        } else {

            mAdapter = ComicListAdapter(ArrayList(),
                    columnCount, this, this)


            view.rv.addItemDecoration(GridSpacingDecoration(0, resources.getDimensionPixelSize(R.dimen.divider_size_6dp), true, true,
                    1479, 1480))
            view.rv.setPadding(resources.getDimensionPixelSize(R.dimen.divider_size_11dp), 0, resources.getDimensionPixelSize(R.dimen.divider_size_11dp), 0)
            view.rv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)

        }

        view.rv.apply {
            adapter = mAdapter
            // The scroll listener and the span lookup both read mAdapter, so a branch above must
            // assign it before this block runs.
            addOnScrollListener(EndlessScrollListener(mAdapter, spanCount))
            layoutManager = GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false)
                    .apply { spanSizeLookup = GridSpanSizeLookup(mAdapter, columnCount) }
        }

        view.swipeRefresh.setOnRefreshListener { resetState() }
        resetState()
    }

    override fun initViews(view: View) {
    }

    /**
     * With items already shown, the adapter shows the error inline and keeps them visible; with
     * none, the StateView covers the list.
     */
    override fun showError(type: Int, errorType: Int, message: String) {
        if (mAdapter.getDataCount() > 0) {
            mAdapter.showError()
        } else {
            mStateView.showError(errorType)
        }
    }

    override fun showLoading(type: Int, loading: Boolean) {
    }

    override fun showComicCollection(comicCollection: PagedResponse<Comic>) {

        val data = comicCollection.items
        Timber.d("receive %d comics; more = %b", data?.size, comicCollection.isMore)

        // Taken before inserting, so a zero here means this is the first result since the last
        // reset.
        val dataCount = mAdapter.getDataCount()
        // Trace: a first result with 10 items and isSynced true is appended, dirty becomes true
        // and hasMore is false. The next result replaces from position 0, clears dirty, and, since
        // the earlier count was 10, sets hasMore from its isMore.
        if (dirty) {
            mAdapter.updateItems(0, data)
            dirty = false
            Timber.d("PAGINATIONCACHE: update dirty data from %d to %d, datacount now %d", 0, data?.size, mAdapter.getDataCount())
        } else {
            mAdapter.addItems(data)
            Timber.d("PAGINATIONCACHE: add %d items from network", data?.size)
        }

        if (dataCount == 0) {
            dirty = comicCollection.isSynced
            Timber.d("PAGINATIONCACHE: set data is dirty = %b; temporarily disable next page if data is dirty", dirty)
            mAdapter.setHasMore(if (dirty) false else comicCollection.isMore)
        } else {
            mAdapter.setHasMore(comicCollection.isMore)
            Timber.d("PAGINATIONCACHE: next datas, should always fetch from network")
        }

        // show emptyView if there is no data
        if (mAdapter.getDataCount() == 0) {
            // The premium genre with a tracker language other than id shows error type 15; any
            // other empty list shows 10.
            if ("premium" == genreAlias && "id" != tracker.language) {
                mStateView.showError(15)
            } else {
                mStateView.showError(10)
            }
        }
    }


    override fun onComicClick(comic: Comic, position: Int) {
        if (genreType == 0) {
            context?.let { AnalyticsLogger.logAllComicOpenGenreEvent(it, comic.alias, if ("" == genreAlias) "all" else genreAlias) }
        } else if (genreType == 1) {
            // The flag is 1 only when today's weekday name in the default locale, lowercased,
            // equals the alias; other genre types log nothing but still open the comic.
            val flag = (Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: "").toLowerCase(Locale.getDefault()) == genreAlias
            context?.let { AnalyticsLogger.logAllComicOpenScheduleEvent(it, comic.alias, if (flag) 1 else 0, genreAlias) }
        }
        ComicUtils.openComic(activity, comic)
    }

    /**
     * Runs on first setup, on swipe and on the StateView action; it empties the adapter before the
     * presenter resets pagination, and calls loadMore last.
     */
    private fun resetState() {
        mStateView.visibility = View.GONE

        mAdapter.reset()
        presenter.refresh()
        mAdapter.loadMore(false)

        if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
    }

    override fun onActionClick(type: Int, errorType: Int) {
        resetState()
    }

    override fun onLoadRequested() {
        Timber.d("%s : onReadyToLoadData", javaClass.simpleName)
        // Throws UnsupportedOperationException if setGenre never stored an alias on the presenter.
        presenter.loadComics()
    }

    companion object {

        @JvmStatic
        fun newInstance(genreAlias: String?, genreType: Int): ComicsListFragment {
            return with(ComicsListFragment()) {
                val args = Bundle()

                args.putString("genre_alias", genreAlias)
                args.putInt("genre", genreType)
                arguments = args
                this
            }
        }
    }


}
