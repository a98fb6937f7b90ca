/*
 * Pairs the early-access presenter and view: the view asks for first or next pages, and the
 * presenter hands each page back through showComics.
 */
package com.zalbetec.comics.presentation.earlyaccess

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.commons.data.PagedResponse

interface EarlyAccessContract {
    interface Presenter : com.zalbetec.comics.presentation.base.Contract.Presenter<EarlyAccessView> {
        fun loadFirstPage()
        fun loadNextPage()
    }

    interface EarlyAccessView : com.zalbetec.comics.presentation.base.Contract.View2 {
        fun showComics(earlyAccessCollection: PagedResponse<Comic>)
    }
}
