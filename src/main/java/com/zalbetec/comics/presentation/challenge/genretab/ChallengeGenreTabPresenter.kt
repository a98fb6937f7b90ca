/*
 * Loads the genres for a path through the shared Store and hands the response items to the
 * attached view.
 */
package com.zalbetec.comics.presentation.challenge.genretab

import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder.Paths.PathBuilder
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store

class ChallengeGenreTabPresenter(private val mStore: Store<PagedResponse<Genre>, BarCode>, session: Session,
                                 schedulerTransformers: SchedulerTransformers,
                                 zalbetecServerRestInterface: ServicesApi)

  : BasePresenter<ChallengeGenreTabContract.View>(session, schedulerTransformers, zalbetecServerRestInterface),
    ChallengeGenreTabContract.Presenter {
  override fun loadGenres(path: String) {
    // The path goes in as the apiPath parameter, which the module's fetcher reads back to build
    // the request; the key also carries a session-based request builder and the genres name.
    val barCode = BarCode(RequestBuilder(session), "genres", PathBuilder().add("apiPath", path).entries)
    // If the view has been detached when the response arrives, the result is dropped.
    subscribe(fetchFromStore(mStore, barCode), 101, { response -> view?.showGenres(response.items!!) })
  }

  companion object

}
