/*
 * Loads the banners for one Section. The section's parameters are copied into a session-based
 * request, which is wrapped in a BarCode key and resolved through the shared store, and the items
 * are then shown on the attached view.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store

class SectionBannerPresenter constructor(
    private val mStore: Store<PagedResponse<Banner>, BarCode>,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<BannerContract.BannerView>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
), BannerContract.BannerPresenterContract {

    companion object;
    override fun loadBanners(section: Section) {
        val requestBuilder = RequestBuilder(session)
        // Each entry of the section's parameters is copied into the request builder one by one, so
        // an empty map adds nothing.
        section.parameters.forEach {
            requestBuilder.addParam(it.key, it.value)
        }

        val barCode = BarCode(requestBuilder, "challengeBanner")
        // The safe call skips display when no view is attached, and the !! requires the response
        // to contain items.
        subscribe(fetchFromStore(mStore, barCode), 101, { response ->
            view?.showBanners(response.items!!)
        })

    }
}
