/*
 * Pairs the search screen's view and presenter contracts: the presenter fetches popular or query
 * results and pushes them to the view.
 */
package com.zalbetec.comics.presentation.search

import com.zalbetec.comics.data.search.SearchHit
import com.zalbetec.comics.presentation.base.Contract

interface SearchContract {

    interface View : Contract.View2 {
        fun showPopularResults(tabs: List<String>, results: List<SearchHit>)
        /**
         * hasNext tells the view whether calling search again will request another page.
         */
        fun showSearchResults(results: List<SearchHit>, hasNext: Boolean)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadPopular()
        fun search(query: String)
        fun resetPage()
        fun updateSearchIndex()
    }
}
