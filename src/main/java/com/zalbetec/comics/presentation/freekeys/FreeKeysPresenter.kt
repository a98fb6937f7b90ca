package com.zalbetec.comics.presentation.freekeys

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

/**
 * Process codes as FreeKeysFragment reads them: 101 loads the task list (state view), 102 a claim
 * (claim-failed dialog), 103 the watch-ads request (422 toasted, 425 shows the video anyway).
 */
class FreeKeysPresenter(
    private val api: FreeKeysApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<FreeKeysContract.View>(session, schedulerTransformers, zalbetecServerRestInterface),
    FreeKeysContract.Presenter {

    companion object {
        private const val LOAD_POINTS = 101
        private const val CLAIM = 102
        private const val WATCH_ADS = 103
    }

    override fun loadPoints() {
        subscribe(api.getPoints(RequestBuilder(session).build()), LOAD_POINTS) {
            view?.onPointsLoaded(it.items)
        }
    }

    override fun claimPoint(type: String) {
        val params = RequestBuilder(session).add("type", type).build()
        subscribe(api.claimPoints(params), CLAIM) { view?.onClaimSuccess(it.data) }
    }

    override fun claimPointDouble(type: String) {
        val params = RequestBuilder(session).add("type", type).build()
        subscribe(api.claimPoints(params), CLAIM) { view?.onClaimSuccessDouble(it.data) }
    }

    override fun requestWatchAds() {
        val params = RequestBuilder(session).add("type", "watch-ads").build()
        subscribe(api.addPoints(params), WATCH_ADS) { view?.showRewardedAd() }
    }
}
