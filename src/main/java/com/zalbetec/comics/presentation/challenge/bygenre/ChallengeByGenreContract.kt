/*
 * Narrows the base contract for a genre challenge list: the view receives comic items plus a
 * more-pages flag, and the presenter takes its query parameters and loads further pages.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Param
import com.zalbetec.comics.presentation.base.Contract

interface ChallengeByGenreContract {

    interface View2 : Contract.View2 {
        fun showItems(items: List<ContestComic>, more: Boolean)
    }

    interface Presenter : Contract.Presenter<View2> {

        /**
         * Declares that loading more may throw UnsupportedOperationException.
         */
        @Throws(UnsupportedOperationException::class)
        fun loadMore()
        fun initialize()
        fun setParameters(reference: String, genreAlias: String, extraParameters: List<Param>)

    }

}
