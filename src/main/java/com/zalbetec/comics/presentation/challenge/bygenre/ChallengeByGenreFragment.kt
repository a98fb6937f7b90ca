/*
 * Shows a two-column grid of challenge comics for one genre, loading one page at a time. Arguments
 * written by newInstance are read in initSavedState, which passes the path, genre alias and extra
 * params to the presenter. setupViews builds the adapter, grid and scroll listener, then calls
 * reload. reload resets the adapter and the presenter and asks the adapter for a first page. Later
 * page requests reach onLoadRequested, which asks the presenter for the next page, and the
 * presenter answers through showItems or showError.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.data.model.Param
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.commons.recyclerview.EndlessScrollListener
import com.zalbetec.commons.recyclerview.GridSpacingDecoration
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.LoadMoreAdapter
import com.zalbetec.commons.stateview.StateView
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_comics_list.*

class ChallengeByGenreFragment :
    BaseMvpFragment<ChallengeByGenreContract.Presenter>(),
    ChallengeByGenreContract.View2,
    OnComicClickListener,
    LoadMoreAdapter.LoadRequestListener,
    StateView.ActionClickListener {

    private var stateView:StateView? = null
    private var adapter: ComicChallengeAdapter? = null
    private var genreAlias:String? = null

    override fun initSavedState(args: Bundle) {
        // The keys read here match EXTRA_GENRE, ARG_PATH and EXTRA_PARAMS. A missing genre becomes
        // an empty Genre and a missing path becomes "", so the presenter never gets null.
        val genre = args.getParcelable<Genre>("genre") ?: Genre()
        val path = args.getString(ARG_PATH) ?: ""
        val extraParams = args.getParcelableArrayList<Param>("extra_params") ?: arrayListOf()
        genreAlias = genre.alias
        presenter?.setParameters(path, genreAlias.orEmpty(), extraParams)
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_comics_list, parent, false)
    }

    override fun initViews(view: View) {

    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        stateView = StateView.attach(view)
        stateView?.setActionClickListener(this)

        // Passes 2 as the page size and this fragment as both the click listener and the load
        // listener. The bordered layout is set before any view holder is inflated.
        adapter = ComicChallengeAdapter(ArrayList(), 2, this, this).also {
            it.layoutType = ComicChallengeAdapter.LAYOUT_BORDERED
        }

        rv.adapter = adapter
        rv.addOnScrollListener(EndlessScrollListener(adapter, 6))

        // The grid has two spans, and orientation 1 is RecyclerView's vertical.
        val llm = GridLayoutManager(requireContext(), 2, 1, false)
        llm.spanSizeLookup = GridSpanSizeLookup(adapter!!, 2)
        rv.layoutManager = llm

        rv.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.divider_size_16dp),
                resources.getDimensionPixelSize(R.dimen.divider_size_20dp),
                true, true, arrayOf(1479, 1480)
            )
        )

        swipeRefresh.setOnRefreshListener {
            reload()
        }

        // Loads the first page as soon as the views are ready.
        reload()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // When items are already showing, the error appears inside the list so those items stay
    // visible. The full-screen state view is used only when nothing has loaded yet.
    override fun showError(requestCode: Int, errorType: Int, message: String) {
        if((adapter?.dataCount ?: 0) > 0)
        {
            adapter?.showError()
        }
        else
        {
            stateView?.showError(errorType)
        }
    }

    // New pages are appended, not replacing earlier ones. If the list is still empty after the
    // append, the state view shows error type 4.
    override fun showItems(comicList: List<ContestComic>, hasMore: Boolean) {
        adapter?.addItems(comicList)
        adapter?.setHasMore(hasMore)
        if (adapter?.dataCount == 0) stateView?.showError(4)
    }

    override fun showLoading(requestCode: Int, pullToRefresh: Boolean) {
    }

    override fun onComicClick(comic: Comic, position: Int) {
        ComicUtils.openComic(requireActivity(), comic)
    }

    // The presenter is reset before the adapter asks for a page, so paging starts over. The
    // refresh spinner is cleared at once rather than when data arrives.
    private fun reload(){
        adapter?.reset()
        presenter?.initialize()
        adapter?.loadMore(false)
        if(swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
    }

    override fun onLoadRequested() {
        presenter?.loadMore()
    }

    // The state view's action button retries by asking for the next page, without resetting the
    // list.
    override fun onActionClick(viewId: Int, actionId: Int) {
        onLoadRequested()
    }

    companion object {

        const val EXTRA_GENRE = "genre"
        const val ARG_PATH = "path"
        const val EXTRA_PARAMS = "extra_params"

        /**
         * Null genre or path values are stored as they are, and initSavedState replaces them with
         * defaults. The params are copied into an ArrayList because the bundle needs one.
         */
        fun newInstance(
            genre: Genre?, path: String?,
            params: Collection<Param>
        ): ChallengeByGenreFragment {
            val fragment = ChallengeByGenreFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_GENRE, genre)
            args.putString(ARG_PATH, path)
            args.putParcelableArrayList(EXTRA_PARAMS, ArrayList(params))
            fragment.arguments = args
            return fragment
        }

    }

}
