/*
 * Loads comics for the choose-comic screen. loadComics builds request parameters from the session,
 * a "with" list naming the genres and image attributes, the gender and a cursor with count 3. It
 * wraps them in a BarCode and fetches through the Store on the IO scheduler. The base class's
 * subscribe handles the result under request id 601, and the items reach the view only if one is
 * attached.
 */
package com.zalbetec.comics.presentation.choosecomic

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.zalbetec.commons.attributes.QueryBuilder
import com.nytimes.android.external.store3.base.impl.Store

class ChooseComicPresenter(private val mStore : Store<PagedResponse<Comic>, BarCode>,
                           session: Session,
                           schedulerTransformers: SchedulerTransformers,
                           zalbetecServerRestInterface: ServicesApi)
    : BasePresenter<ChooseComicContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), ChooseComicContract.Presenter {

    override fun loadComics(gender: String) {

        val requestBuilder = RequestBuilder(session)
                .with("with", QueryBuilder.Attributes.AttributeList()
                        .add(QueryBuilder.Attributes.ComicAttributes.genres)
                        .add(QueryBuilder.Attributes.ComicAttributes.image)
                        .join())
                .with("gender", gender)
                .withCursor(CollectionCursor(count = 3))
        // The BarCode bundles the built parameters with the "getChooseComics" label, and the Store
        // uses it as the key.
        val barcode = BarCode(requestBuilder, "getChooseComics")

        // Store's fetch goes to the network instead of returning a cached value first.
        val comics = mStore.fetch(barcode)
                .subscribeOn(schedulerTransformers.ioScheduler)

        subscribe(comics, 601,
                { response ->
                    view?.showComics(response.items)
                })
    }

    companion object
}
