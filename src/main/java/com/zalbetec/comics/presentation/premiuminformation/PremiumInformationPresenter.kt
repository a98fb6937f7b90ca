/*
 * Fetches the signed-in user's premium response through the injected Store and passes its data to
 * the information screen.
 */
package com.zalbetec.comics.presentation.premiuminformation

import com.zalbetec.comics.data.model.Premium
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.nytimes.android.external.store3.base.impl.Store

class PremiumInformationPresenter(
  private val premiumStore: Store<DataResponse<Premium>, BarCode>,
  session: Session, schedulerTransformers: SchedulerTransformers,
  zalbetecServerRestInterface: ServicesApi
) : BasePresenter<PremiumInformationContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface),
    PremiumInformationContract.Presenter {

  companion object {}

  override fun loadPremium() {
    val zalbetecStoreBarcode =
      BarCode(RequestBuilder(session), "getPremium_".plus(session.userAccount?.email!!))
    // 101 is the request code handed to subscribe. On success, only the data field reaches
    // showPremium, and only while a view is attached.
    subscribe(premiumStore.fetch(zalbetecStoreBarcode),
        101) { view?.showPremium(it.data) }
  }
}
