/*
 * Defines the view and presenter interfaces for the points history screen: pages reach the view
 * through showHistory, and the presenter exposes loadInitial and refresh.
 */
package com.zalbetec.comics.presentation.pointshistory

import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.comics.data.model.PointHistory
import com.zalbetec.comics.presentation.base.Contract

interface PointHistoryContract {
    interface View2 : Contract.View2 {
        fun showHistory(data: PagedResponse<PointHistory>);
    }

    interface Presenter : Contract.Presenter<View2> {
        fun loadInitial();
        fun refresh();
    }
}
