/*
 * Loads section groups for the tab. A reference becomes a BarCode key that holds the session-based
 * request and a section parameter. The shared store resolves that key, and the resulting items are
 * pushed to the attached view.
 */
package com.zalbetec.comics.presentation.sectionstab

import com.zalbetec.comics.data.model.SectionGroup
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.attributes.QueryBuilder.Paths.PathBuilder
import com.nytimes.android.external.store3.base.impl.Store

class SectionsTabPresenter constructor(
    private val mStore: Store<PagedResponse<SectionGroup>, BarCode>,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<SectionsTabContract.SectionsTabView>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
), SectionsTabContract.SectionsTabPresenterContract {
    companion object;

    override fun loadSections(reference: String) {
        val requestBuilder = RequestBuilder(session)


        // The reference is stored under the name section, which the module's fetcher reads back as
        // the URL path segment.
        val barCodeParams = PathBuilder()
            .add("section", reference)
            .entries

        val barCode = BarCode(requestBuilder, "sectiontabs", barCodeParams)

        // The safe call skips display when no view is attached, and the items list must be
        // non-null or the !! throws inside the callback.
        subscribe(fetchFromStore(mStore, barCode), 101, { response ->
            view?.showSections(response.items!!)
        })

    }


}
