/*
 * Loads the trending comics for one genre through a Store keyed by BarCode and pushes the page's
 * items to the attached view. The request asks for each comic's genres and image along with the
 * genre filter.
 */
package com.zalbetec.comics.presentation.trending

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.trending.TrendingContract.TrendingPresenterContract
import com.zalbetec.comics.presentation.trending.TrendingContract.TrendingView
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class TrendingPresenter(
        private val mStore: Store<PagedResponse<Comic>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<TrendingView>(
        session, schedulerTransformers, zalbetecServerRestInterface
), TrendingPresenterContract {

    companion object {
        /**
         * Tag passed to subscribe for the list request.
         */
        private const val LIST = 101
    }

    override fun loadGenre(genreAlias: String) {
        val requestMap = RequestBuilder(session)
                .addParam(
                        "with",
                        QueryBuilder
                                .Attributes
                                .AttributeList()
                                .add(QueryBuilder.Attributes.ComicAttributes.genres)
                                .add(QueryBuilder.Attributes.ComicAttributes.image)
                                .join()
                )
                .addParam(
                        "genre",
                        genreAlias
                )
        // The built request becomes the key's params, which TrendingFetcher sends as the query
        // map.
        val barCode = BarCode(requestMap, "trending")
        // fetch asks Store for new data through TrendingFetcher rather than serving a cached copy;
        // the body is written through the persister and parsed before it reaches this Single.
        val single: Single<PagedResponse<Comic>> = mStore.fetch(barCode)
        // view is read with a safe call, so a result that arrives when no view is attached updates
        // nothing.
        subscribe(single, LIST) { page: PagedResponse<Comic> ->
            view?.showTrendingList(page.items!!)
        }
    }
}
