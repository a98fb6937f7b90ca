/*
 * Turns a Section into a Store request and pushes the loaded comics to the view. The section's
 * parameters and its api path are packed into a BarCode, which the Store hands to the fetcher
 * built in SectionRecyclerViewFactory.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store

class SectionRecyclerViewPresenter(private val mStore: Store<PagedResponse<ContestComic>, BarCode>,
                                   session: Session,
                                   schedulerTransformers: SchedulerTransformers,
                                   zalbetecServerRestInterface: ServicesApi
) : BasePresenter<SectionRecyclerViewContract.View>(session, schedulerTransformers, zalbetecServerRestInterface), SectionRecyclerViewContract.Presenter {

    override fun loadSection(section: Section) {

        val requestBuilder = RequestBuilder(session)

        // Each key/value pair of the section is copied into the request.
        section.parameters.forEach { parameter -> requestBuilder.add(parameter.key, parameter.value) }

        val barCode = BarCode(requestBuilder, "challengeComics", QueryBuilder.Paths
                .PathBuilder()
                .add("apiPath", section.api)
                .entries)

        // A Store3 fetch skips the cached copy and goes to the fetcher, so each loadSection call
        // reaches the network.
        subscribe(mStore.fetch(barCode),
                101) {
                    // Nothing is shown when view is null, and items!! throws a
                    // NullPointerException when the response carries no item list.
                    view?.showComics(it.items!!)
                }
    }

    companion object {}
}
