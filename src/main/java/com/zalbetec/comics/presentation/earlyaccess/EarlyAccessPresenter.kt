/*
 * Turns pagination cursors into early-access comic requests and delivers each resulting page to
 * the view. The base class emits cursors, and fetchPage builds a BarCode query for each one. A
 * first page may be answered from the Store's cache, while later pages are fetched anew. Pages are
 * delivered under request code 101, which the activity checks to tell pagination errors apart.
 */
package com.zalbetec.comics.presentation.earlyaccess

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class EarlyAccessPresenter(private val mStore: Store<PagedResponse<Comic>, BarCode>, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi) : BasePaginationPresenter<EarlyAccessContract.EarlyAccessView, Comic>(session, schedulerTransformers, zalbetecServerRestInterface), EarlyAccessContract.Presenter {
    init {
        // Pagination is reset here once, and again each time the activity reloads, because reload
        // also calls loadFirstPage.
        loadFirstPage()
    }

    override fun loadFirstPage() {
        resetPagination()
    }

    override fun loadNextPage() {
        loadNextPage2()
    }

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<Comic>> {
        val obs: Flowable<PagedResponse<Comic>>
        val builder = RequestBuilder(session)
                .addParam("with", QueryBuilder.Attributes.AttributeList()
                        .add(QueryBuilder.Attributes.ComicAttributes.genres())
                        .add(QueryBuilder.Attributes.ComicAttributes.authors())
                        .join())
                .addParam("type", "early_access")
                .addCursor(nextCursor)
        // Store key for this page; the fetcher later reads its query map for the request.
        val request = BarCode(builder, "earlyAccess")
        // A null current cursor marks the first page. That page goes through fetchFromStore, so
        // its response can be the cached, isSynced one that the activity later overwrites.
        if (currentCursor.current == null) {
            Timber.d("Return cached pagination request for first page")
            obs = fetchFromStore(mStore, request, true)
        } else {
            Timber.d("Return fresh pagination request for next pages")
            // Store.fetch bypasses cached copies and calls the fetcher; the single result becomes
            // a one-item Flowable.
            obs = mStore.fetch(request).toFlowable()
        }
        return obs
    }

    override fun createPagination(): PublishProcessor<CollectionCursor> {
        // Request code 101 is the one the activity's showError checks to keep loaded items on a
        // failed page. Each page reaches showComics only while a view is attached.
        return paginate(101) { view?.showComics(it) }
    }

    companion object
}
