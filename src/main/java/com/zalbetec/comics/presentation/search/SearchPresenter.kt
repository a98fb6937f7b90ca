/*
 * Runs searches against one of two language indexes and hands the parsed hits to the view. The
 * index is picked in init through updateSearchIndex, so it is set before search or loadPopular can
 * run. search reuses one query object, setting its text and page, runs it synchronously inside a
 * Single, and advances currentPage while the response's page count shows more pages. resetPage
 * restarts paging from zero. loadPopular runs the fixed popular query and sends its hits along
 * with the session's default tabs.
 */
package com.zalbetec.comics.presentation.search

import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.zalbetec.comics.data.search.SearchHit
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.google.gson.Gson
import io.reactivex.Single
import timber.log.Timber
import java.lang.reflect.Type

class SearchPresenter(
    private val mSearchIndexId: Index,
    private val mSearchIndexEn: Index,
    private val mPopularQuery: Query,
    private val mSearchQuery: Query,
    private val mGson: Gson,
    private val mSearchResultType: Type,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<SearchContract.View>(session,
    schedulerTransformers,
    zalbetecServerRestInterface), SearchContract.Presenter {

    companion object {
        private const val KEY_HITS = "hits"
        private const val KEY_LAST_PAGES = "nbPages"
    }

    /**
     * Assigned only by updateSearchIndex; because init calls that method, the lateinit property is
     * set before any query runs.
     */
    private lateinit var mSearchIndex: Index
    /**
     * Zero-based page that the next search requests.
     */
    private var currentPage: Int = 0

    init {
        updateSearchIndex()
    }

    override fun search(query: String) {
        Timber.d("do search %s", query)
        // The same query instance is changed on every call, so its text and page always come from
        // the latest search.
        mSearchQuery.setQuery(query)
        mSearchQuery.setPage(currentPage)
        clearSubscriptions()
        val single = Single.just(mSearchQuery)
            .map { mSearchIndex.searchSync(it) }
            .map { Pair(it.getJSONArray(KEY_HITS), it.getInt(KEY_LAST_PAGES)) }
        subscribe(single, 101) {
            val results = mGson.fromJson<List<SearchHit>>(it.first.toString(), mSearchResultType)
            // Move on to the next page while the index reports more pages
            val hasMore = currentPage < it.second - 1
            if (hasMore) currentPage++
            view?.showSearchResults(results, hasMore)
        }
    }

    override fun loadPopular() {

        Timber.i("popularQuery -> $mPopularQuery")
        val single = Single.just(mPopularQuery)
            .map { mSearchIndex.searchSync(it) }
            .map { it.getJSONArray(KEY_HITS) }
        subscribe(single, 102) { result ->
            Timber.i("result popular %s", result)
            Timber.i("mSearchResultType %s", mSearchResultType)
            val results = mGson.fromJson<List<SearchHit>>(result.toString(), mSearchResultType)

            view?.showPopularResults(session.defaultTabs, results)
        }
    }

    override fun resetPage() {
        currentPage = 0
    }

    override fun updateSearchIndex() {
        // Indonesian sessions search the Indonesian index, all others the English one
        mSearchIndex = if (session.language == "id") {
            mSearchIndexId
        } else {
            mSearchIndexEn
        }

        // The next search then starts at page 0 of the newly chosen index.
        resetPage()
    }
}
