/*
 * Builds a per-user key, fetches the premium response through the injected Store and hands its
 * data to the view.
 */
package com.zalbetec.comics.presentation.premiumfromweb

import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.nytimes.android.external.store3.base.impl.Store

class PremiumFromWebPresenter(
  private val premiumStore: Store<DataResponse<Premium>, BarCode>,
  session: Session,
  schedulerTransformers: SchedulerTransformers,
  zalbetecServerRestInterface: ServicesApi
) : BasePresenter<PremiumFromWebContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface),
    PremiumFromWebContract.Presenter {

  override fun fetchPremium() {
    // The id is "getPremium_" followed by the account email, so the key differs per email. With no
    // signed-in account or a null email, the !! throws before any request is made.
    val zalbetecStoreBarcode =
      BarCode(RequestBuilder(session), "getPremium_".plus(session.userAccount?.email!!))
    // 101 is the request code that the activity's showLoading checks. On success, only the
    // response's data field is passed on, and only if a view is still attached.
    subscribe(premiumStore.fetch(zalbetecStoreBarcode),
        101) { view?.showPremium(it.data) }
  }

  companion object
}
