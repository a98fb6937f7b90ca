package com.zalbetec.comics.presentation.freekeys

import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.presentation.base.Contract

interface FreeKeysContract {

    interface View : Contract.View2 {
        fun onPointsLoaded(point: List<PointItem>?)
        fun onClaimSuccess(pointItem: PointItem?)
        fun onClaimSuccessDouble(pointItem: PointItem?)
        /** The watch-ads request was accepted: the rewarded video can be shown. */
        fun showRewardedAd()
        fun setLoadingState(processCode: Int, active: Boolean)

        override fun showLoading(page: Int, loading: Boolean) = setLoadingState(page, loading)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadPoints()
        fun claimPoint(type: String)
        /** The daily login claim taken after the double-keys video. */
        fun claimPointDouble(type: String)
        fun requestWatchAds()
    }
}
