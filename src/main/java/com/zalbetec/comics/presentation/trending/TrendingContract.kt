/*
 * Defines the trending screen's view and presenter pair: the presenter loads a genre's list and
 * hands the comics to showTrendingList.
 */
package com.zalbetec.comics.presentation.trending

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.Contract

interface TrendingContract {

    interface TrendingView : Contract.View2 {
        fun showTrendingList(list: List<@JvmSuppressWildcards Comic>)
    }

    interface TrendingPresenterContract : Contract.Presenter<TrendingView> {
        fun loadGenre(genreAlias: String)
    }
}
