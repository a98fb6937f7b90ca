/*
 * Loads the points screen's data: each method builds a request URL from the session, calls the
 * points API and hands the result to the attached view through BasePresenter.subscribe, which
 * receives each request's own key.
 */
package com.zalbetec.comics.presentation.points

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.model.PointItem
import com.zalbetec.comics.data.repository.api.PointsApi as PointRestInterface
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session

class PointsPresenter(
    private val api: PointRestInterface,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<PointsContract.View>(session, schedulerTransformers, zalbetecServerRestInterface), PointsContract.Presenter {

    override fun loadPoints() {
        val url = RequestBuilder(session).build()
        val disposable = api.getPoints(url)

        subscribe(
            disposable,
            KEY_GET_POINT_LIST,
            { response: PagedResponse<PointItem> ->
                response.items?.let { view?.showKeyItems(it) }
            })
    }

    override fun loadKeyInventory() {
        val url = RequestBuilder(session).build()
        val disposable = api.getUserProfile(url)

        subscribe(
            disposable,
            KEY_GET_USER_PROFILE,
            { response: DataResponse<UserAccount> ->
                view?.showKeyInfo(response.data)
            })
    }

    companion object {
        /**
         * Each of the two requests passes its own key to subscribe.
         */
        private const val KEY_GET_POINT_LIST = 101
        private const val KEY_GET_USER_PROFILE = 102
    }
}
