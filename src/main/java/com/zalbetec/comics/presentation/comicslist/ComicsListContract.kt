/*
 * Declares the screen–presenter pair for the comics list: the presenter takes a genre, resets, and
 * loads pages, and it pushes each page to the view.
 */
package com.zalbetec.comics.presentation.comicslist

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

interface ComicsListContract {

    interface View : Contract.View2 {
        fun showComicCollection(comicCollection: PagedResponse<Comic >)
    }

    interface Presenter : Contract.Presenter<View> {
        fun setGenre(genreAlias: String, genre: Int)
        fun refresh()
        @Throws(UnsupportedOperationException::class)
        fun loadComics()
    }
}
