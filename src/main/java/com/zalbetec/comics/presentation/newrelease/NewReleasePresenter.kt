/*
 * Loads new-release comics page by page for the view, relying on the pagination machinery in
 * BasePaginationPresenter. The base class calls fetchPage with each cursor. This class turns that
 * cursor into a BarCode request and chooses between cache and network. createPagination then
 * delivers every resulting page to the view.
 */
package com.zalbetec.comics.presentation.newrelease

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Flowable

class NewReleasePresenter

constructor(private val mStore: Store<PagedResponse<Comic>,
        BarCode>,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi)

    : BasePaginationPresenter<NewReleaseContract.View, Comic>(session, schedulerTransformers, zalbetecServerRestInterface), NewReleaseContract.Presenter {

    // Resets pagination as soon as the presenter is built; mStore is already set because
    // constructor properties are initialized before init blocks run.
    init {
        loadFirstPage()
    }

    override fun loadFirstPage() {
        resetPagination()
    }

    override fun loadNextPage() {
        loadNextPage2()
    }

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<Comic>> {
        // The "with" parameter asks for genres and authors, joined into one attribute list,
        // alongside each comic.
        val requestBuilder = RequestBuilder(session)
            .addParam("with", QueryBuilder.Attributes.AttributeList()
                .add(QueryBuilder.Attributes.ComicAttributes.genres())
                .add(QueryBuilder.Attributes.ComicAttributes.authors()).join())
            .setCollectionCursor(nextCursor)

        val barCode = BarCode(requestBuilder, "newRelease")
        // The first page may be served from the cache, later pages are always fetched fresh
        return if (currentCursor.current == null) {
            timber.log.Timber.d("Return cached pagination request for first page")
            fetchFromStore(mStore, barCode, true)
        } else {
            timber.log.Timber.d("Return fresh pagination request for next pages")
            mStore.fetch(barCode).toFlowable()
        }
    }

    override fun createPagination(): io.reactivex.processors.PublishProcessor<CollectionCursor> {
        // The view reference is nullable here, so a page that arrives after the view has detached
        // is dropped.
        return paginate(PAGINATION_REQUEST_CODE) { response -> view?.showNewReleases(response) }
    }

    companion object {
        private const val PAGINATION_REQUEST_CODE = 101
    }

}
