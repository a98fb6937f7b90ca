/*
 * Pairs a paginated presenter, which restarts with refresh or extends with loadMore, with a view
 * that receives each loaded page of comics.
 */
package com.zalbetec.comics.presentation.subscription

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

interface SubscriptionContract {

    interface View : Contract.View2 {
        fun onSubscriptionsLoaded(response: PagedResponse<Comic>)
    }

    interface Presenter : Contract.Presenter<View> {
        fun refresh()
        fun loadMore()
    }

}
