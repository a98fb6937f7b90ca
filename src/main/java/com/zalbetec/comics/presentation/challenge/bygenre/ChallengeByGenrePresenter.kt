/*
 * Pages through contest comics for one volume and genre by building a request per cursor and
 * fetching it through a Store keyed by a BarCode. The base class drives the paging:
 * createPagination wires paginate to push each page into the view, and loadMore emits the current
 * cursor. setParameters must run before the first page is requested, because fetchPage reads the
 * lateinit reference, genreAlias and extraParameters.
 */
package com.zalbetec.comics.presentation.challenge.bygenre

import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.data.model.Param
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
import io.reactivex.processors.PublishProcessor

class ChallengeByGenrePresenter(
    private val mStore: Store<PagedResponse<ContestComic>, BarCode>,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) :
    BasePaginationPresenter<ChallengeByGenreContract.View2, ContestComic>(session, schedulerTransformers, zalbetecServerRestInterface),
    ChallengeByGenreContract.Presenter {

    companion object;

    override fun setParameters(reference: String, genreAlias: String, extraParameters: List<Param>) {
        this.reference = reference
        this.genreAlias = genreAlias
        this.extraParameters = extraParameters
    }

    /**
     * Lateinit: reading these before setParameters throws UninitializedPropertyAccessException.
     */
    private lateinit var reference: String
    private lateinit var genreAlias: String
    private lateinit var extraParameters: List<Param>


    init {
        // Resets a second time after the base init; clearSubscriptions disposes the first
        // processor's stream before a new one is made.
        initialize()
    }

    @Throws(UnsupportedOperationException::class)
    override fun loadMore() {
        loadNextPage2()
    }

    override fun createPagination(): PublishProcessor<CollectionCursor> {
        // 101 is the page tag passed to showLoading and handleError for this list.
        return paginate(101) {
            // Assumes every successful response carries a non-null item list.
            view?.showItems(it.items!!, it.isMore)
        }
    }

    override fun initialize() {
        resetPagination()
    }

    public override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<ContestComic>> {
        val req = RequestBuilder(session)
        val keys = QueryBuilder.Paths.PathBuilder().add("volumes", reference).entries
        val flowable = req
            .addParam("with", QueryBuilder.Attributes.AttributeList().add(QueryBuilder.Attributes.ComicAttributes.genres).add(QueryBuilder.Attributes.ComicAttributes.image).add(QueryBuilder.Attributes.ComicAttributes.authors).join())
            .addParam("genre", genreAlias)
            .addParam("volume", reference)
            .addCursor(nextCursor)
            .apply {
                // Parameters are added to req itself, so they land on the same builder the BarCode
                // wraps.
                extraParameters.forEach {
                    // Any extra parameter keyed count is skipped.
                    if (it.key != "count") {
                        req.addParam(it.key, it.value)
                    }
                }
            }
            .let {
                // The request, the name and the volume path keys together form the Store key for
                // this page.
                BarCode(req, "challengeByGenre", keys)
            }.let {
                mStore.fetch(it)
            }

        // Store.fetch yields a Single; it is converted to match the base class's Flowable
        // signature.
        return flowable.toFlowable()
    }
}
