/*
 * Loads premium comics page by page and pushes each page to the attached view. The base pagination
 * class decides when fetchPage and the paginate callback run. This class supplies the request for
 * a cursor and the delivery of each result. Only the first page may be served through
 * fetchFromStore; later pages always go through Store.fetch.
 */
package com.zalbetec.comics.presentation.exclusivecomics

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsContract.ExclusiveComicsPresenterContract
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsContract.ExclusiveComicsView
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.AttributeList
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class ExclusiveComicsPresenter(
        private val mStore: Store<PagedResponse<Comic>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePaginationPresenter<ExclusiveComicsView, Comic>(
        session,
        schedulerTransformers,
        zalbetecServerRestInterface
), ExclusiveComicsPresenterContract {

    init {
        // Loading starts at construction, before any view is attached, so the page callback
        // reaches the view through view?. and skips it while none is set.
        loadFirstPage()
    }

    override fun loadFirstPage() = resetPagination()

    override fun loadNextPage() = loadNextPage2()

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<Comic>> {
        // The request asks for each comic's image and genres, passes type premium, and appends the
        // cursor for the requested page.
        val requestBuilder = RequestBuilder(session)
                .add("with", AttributeList().add(ComicAttributes.image()).add(ComicAttributes.genres()).join())
                .add("type", "premium")
                .add(nextCursor)

        val barCode = BarCode(requestBuilder, "premium")

        //Only read from cache if its the first fetch.
        return if (currentCursor.current == null) {
            Timber.d("Return cached pagination request for first page")
            fetchFromStore(mStore, barCode, true)
        } else {
            Timber.d("Return fresh pagination request for next pages")
            mStore.fetch(barCode).toFlowable()
        }
    }

    override fun createPagination(): PublishProcessor<CollectionCursor> =
            paginate(101) {
                view?.showComics(it)
            }

    companion object {}
}
