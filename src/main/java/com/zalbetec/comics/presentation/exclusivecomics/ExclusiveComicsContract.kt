/*
 * Declares the exclusive comics screen's contract: the presenter loads the first page and then
 * further pages, and the view receives each loaded page of comics.
 */
package com.zalbetec.comics.presentation.exclusivecomics

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

interface ExclusiveComicsContract {

    interface ExclusiveComicsPresenterContract : Contract.Presenter<ExclusiveComicsView> {
        fun loadFirstPage()
        fun loadNextPage()
    }

    interface ExclusiveComicsView : Contract.View2 {
        fun showComics(comics: PagedResponse<Comic>)
    }
}
