/*
 * Builds every dependency of the search presenter and wires them together. A client from
 * createClient yields two indexes, one per language, and the presenter switches between them.
 * createPopularQuery and createSearchQuery produce query objects that the presenter keeps and
 * changes in place, so each query instance should serve only one presenter. createSearchResultType
 * supplies the Gson type that turns a hit array into a list of SearchHit. createPresenter only
 * forwards its arguments, so the client must be created before the indexes are taken from it.
 */
package com.zalbetec.comics.presentation.search

import com.algolia.search.saas.Client
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.zalbetec.comics.data.search.SearchHit
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SearchModule {

    companion object {
        private const val ID_APP = "YOUR_ALGOLIA_APP_ID"
        private const val KEY_SEARCH = "YOUR_ALGOLIA_SEARCH_API_KEY"
        /** The search host is a setting: the system property comics.searchHost (host:port), or Algolia's own hosts. */
        const val SEARCH_HOST_PROPERTY = "comics.searchHost"
        private const val INDEX_ID = "comics_id"
        private const val INDEX_EN = "comics_en"
        private const val POPULAR_PAGE = 0
        /**
         * The popular query fetches a single page of four hits, retrieves only the title field and
         * wraps highlights in bold tags.
         */
        private const val POPULAR_HITS_PER_PAGE = 4
        private const val POPULAR_HIGHLIGHT_POST_TAG = "</b>"
        private const val POPULAR_HIGHLIGHT_PRE_TAG = "<b>"
        private const val FIELD_TITLE = "title"
        private const val SEARCH_PAGE = 0
        /**
         * Search fetches ten hits per page; the page set from this value is overwritten by the
         * presenter on every search.
         */
        private const val SEARCH_HITS_PER_PAGE = 10
        private const val SEARCH_HIGHLIGHT_POST_TAG = "</b>"
        private const val SEARCH_HIGHLIGHT_PRE_TAG = "<b>"
        private const val SEARCH_ATTRIBUTES_TO_RETRIEVE = FIELD_TITLE
    }

    fun createClient(): Client {
        // When the property is set, its value becomes the only entry in the host list; otherwise
        // the client's default hosts are used.
        System.getProperty(SEARCH_HOST_PROPERTY)?.let { return Client(ID_APP, KEY_SEARCH, arrayOf(it)) }
        return Client(ID_APP, KEY_SEARCH)
    }

    fun createIdIndex(client: Client): Index {
        return client.getIndex(INDEX_ID)
    }

    fun createEnIndex(client: Client): Index {
        return client.getIndex(INDEX_EN)
    }

    fun createSearchResultType(): Type {
        // An anonymous TypeToken subclass keeps the generic argument List<SearchHit>, which a
        // plain class literal would lose to type erasure.
        return object : TypeToken<List<SearchHit>>() {}.type
    }

    fun createPopularQuery(): Query {
        return Query().apply {
            setPage(POPULAR_PAGE)
            setHitsPerPage(POPULAR_HITS_PER_PAGE)
            setAttributesToRetrieve(FIELD_TITLE)
            setHighlightPostTag(POPULAR_HIGHLIGHT_POST_TAG)
            setHighlightPreTag(POPULAR_HIGHLIGHT_PRE_TAG)
            // Tag filters limit popular hits to the default tabs from ComicUtils.
            setTagFilters(ComicUtils.getDefaultTabs())
        }
    }

    fun createSearchQuery(): Query {
        return Query().apply {
            setPage(SEARCH_PAGE)
            setHitsPerPage(SEARCH_HITS_PER_PAGE)
            setHighlightPostTag(SEARCH_HIGHLIGHT_POST_TAG)
            setHighlightPreTag(SEARCH_HIGHLIGHT_PRE_TAG)
            setAttributesToRetrieve(SEARCH_ATTRIBUTES_TO_RETRIEVE)
        }
    }

    fun createPresenter(
            searchIndexId: Index,
            searchIndexEn: Index,
            popularQuery: Query,
            searchQuery: Query,
            gson: Gson,
            searchResultType: Type,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): SearchContract.Presenter {
        return SearchPresenter(mSearchIndexId = searchIndexId,
                mSearchIndexEn = searchIndexEn,
                mPopularQuery = popularQuery,
                mSearchQuery = searchQuery,
                mGson = gson,
                mSearchResultType = searchResultType,
                session = session,
                schedulerTransformers = schedulerTransformers,
                zalbetecServerRestInterface = zalbetecServerRestInterface)
    }
}
