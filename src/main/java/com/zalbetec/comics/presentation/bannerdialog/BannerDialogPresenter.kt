/*
 * Builds a request with page=popup from the session, sends it through BannerApi and passes the
 * response's banner items to the view.
 */
package com.zalbetec.comics.presentation.bannerdialog

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class BannerDialogPresenter(
    private val api: BannerApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<BannerDialogContract.View>(session, schedulerTransformers, zalbetecServerRestInterface),
    BannerDialogContract.Presenter {

    companion object {
        private const val LOAD_BANNERS = 101
    }

    override fun loadBanners() {
        val params = RequestBuilder(session).add("page", "popup").build()
        // A null items list reaches the view as an empty list, and the dialog then closes itself.
        // When no view is attached, the result is dropped.
        subscribe(api.getBanners(params), LOAD_BANNERS) { view?.showBanners(it.items ?: emptyList()) }
    }
}
