/*
 * Supplies the subscription-specific parts of a paginated list: how a page request is built from a
 * cursor, and where each loaded page goes. refresh and loadMore only forward to the base class's
 * resetPagination and loadNextPage2.
 */
package com.zalbetec.comics.presentation.subscription

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class SubscriptionPresenter(private val mStore: Store<PagedResponse<Comic>, BarCode>,
                            session: Session,
                            schedulerTransformers: SchedulerTransformers,
                            zalbetecServerRestInterface: ServicesApi
) : BasePaginationPresenter<SubscriptionContract.View, Comic>(session, schedulerTransformers, zalbetecServerRestInterface), SubscriptionContract.Presenter {

    /**
     * Runs at construction, after the base class is initialized, so a new presenter starts from
     * the same state that refresh produces.
     */
    init {
        refresh()
    }

    override fun refresh() {
        resetPagination()
    }

    override fun loadMore() {
        loadNextPage2()
    }

    override fun createPagination(): PublishProcessor<CollectionCursor> {
        // Each delivered page goes to the view; nothing happens when view is null.
        return paginate(101) { view?.onSubscriptionsLoaded(it) }
    }

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<Comic>> {

        // Every page asks for the genres and days of each comic through the "with" attribute list,
        // plus the given cursor.
        val builder = RequestBuilder(session)
                .add("with", QueryBuilder.Attributes.AttributeList().add(ComicAttributes.genres()).add(ComicAttributes.days()).join())
                .add(nextCursor)

        val barCode = BarCode(builder, "subscription")

        // A null current cursor marks the first page, which goes through fetchFromStore with fresh
        // = true. Later pages call mStore.fetch, which in Store3 bypasses the cache, and the
        // resulting Single is turned into a Flowable.
        return if (currentCursor.current == null) {

            Timber.d("Return cached pagination request for first page")
            fetchFromStore(mStore, barCode, fresh = true)

        } else {

            Timber.d("Return fresh pagination request for next pages")
            mStore.fetch(barCode).toFlowable()

        }
    }

    companion object {}
}
