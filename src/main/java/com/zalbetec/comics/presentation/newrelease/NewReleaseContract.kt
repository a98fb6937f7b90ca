/*
 * Contract between the new-releases view, which renders each page of comics, and its presenter,
 * which loads the first or the next page.
 */
package com.zalbetec.comics.presentation.newrelease

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

interface NewReleaseContract {

    interface View : Contract.View2 {
        fun showNewReleases(response: PagedResponse<Comic>)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadNextPage()
        fun loadFirstPage()
    }

}
