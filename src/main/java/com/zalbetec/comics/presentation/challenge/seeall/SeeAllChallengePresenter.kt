/*
 * Pages through the challenge comics of one Section. fetchPage turns the current cursor and the
 * section's parameters into a BarCode, and the module's fetcher resolves it. The first page is
 * read through the store's cached path; later pages use store.fetch. Results flow through the base
 * class's pagination stream to the view's showChallengeComics, and refresh only resets that paging
 * state.
 */
package com.zalbetec.comics.presentation.challenge.seeall

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.attributes.QueryBuilder.Paths
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Flowable

class SeeAllChallengePresenter(private val store: Store<PagedResponse<ContestComic>, BarCode>,
                               session: Session,
                               schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi
) : BasePaginationPresenter<SeeAllChallengeContract.View, ContestComic>(session, schedulerTransformers, zalbetecServerRestInterface), SeeAllChallengeContract.Presenter {

    private var section: Section? = null

    init {
        // Paging starts out reset as soon as the presenter is built, before any section is set.
        refresh()
    }

    override fun setSection(section: Section) {
        this.section = section
    }

    override fun refresh() {
        resetPagination()
    }

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<ContestComic>> {
        val request = RequestBuilder(session).apply {
            setCursor(nextCursor)
            // Every section parameter except "count" is copied into the request.
            section!!.parameters.forEach { if (it.key != "count") addParam(it.key, it.value) }
        }
        // build barcode
        val barCode = BarCode(request, "challengeComics",
                Paths.PathBuilder()
                        .add("apiPath", section!!.extras[0].reference)
                        .entries)

        // first page goes through the store cache, later pages always hit the network
        val fetchLambda = when {
            currentCursor.current == null -> fetchFromStore(store, barCode, true)
            else -> store.fetch(barCode).toFlowable()
        }
        return fetchLambda
    }

    override fun createPagination(): io.reactivex.processors.PublishProcessor<CollectionCursor> {
        // If no view is attached when a page arrives, the result is dropped.
        return paginate(101) { resources -> view?.showChallengeComics(resources) }
    }

    override fun loadMore() {
        loadNextPage2()
    }

    companion object

}
