/*
 * Defines the points screen's contract: the view shows point items and the user's key info, and
 * the presenter loads each of them.
 */
package com.zalbetec.comics.presentation.points

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.presentation.base.Contract

interface PointsContract {

    interface View : Contract.View2 {

        fun showKeyItems(data: List<PointItem>)

        fun showKeyInfo(data: UserAccount)
    }

    interface Presenter : Contract.Presenter<View> {

        fun loadKeyInventory()

        fun loadPoints()

    }
}
