/*
 * Feeds the points history view from the Store through the pagination support of
 * BasePaginationPresenter. Each page request builds a RequestBuilder from the session, sets the
 * cursor on it, wraps it in a BarCode named getPointHistory and fetches it through the Store.
 * Results reach view.showHistory via the processor that createPagination returns. loadInitial
 * resets the pagination, and refresh asks for the next page.
 */
package com.zalbetec.comics.presentation.pointshistory

import com.zalbetec.comics.data.model.PointHistory
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class PointHistoryPresenter constructor(private val store: Store<PagedResponse<PointHistory>, BarCode>,
                                        session: Session,
                                        schedulerTransformers: SchedulerTransformers,
                                        zalbetecServerRestInterface: ServicesApi)
    : BasePaginationPresenter<PointHistoryContract.View2, PointHistory>(session, schedulerTransformers, zalbetecServerRestInterface), PointHistoryContract.Presenter {

    init {
        // Pagination is reset at construction, before any view is attached, and the activity's
        // reloadData calls loadInitial again.
        loadInitial()
    }

    override fun refresh() {
        loadNextPage2();
    }

    override fun createPagination(): PublishProcessor<CollectionCursor> {
        // When no view is attached at the moment a page arrives, view?. skips the delivery.
        return paginate(101) { data -> view?.showHistory(data) };
    }

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<PointHistory>> {
        val requestBuilder = RequestBuilder(session);
        requestBuilder.setCursor(nextCursor);
        val barCode = BarCode(requestBuilder, "getPointHistory")

        // Store's fetch goes to the network instead of serving a cached copy, then persists the
        // new body under this BarCode.
        return store.fetch(barCode).toFlowable()
    }

    override fun loadInitial() {
        resetPagination();
    }

    companion object
}
