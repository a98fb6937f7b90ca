/*
 * Turns a purchase receipt into a form request, posts it through the base subscribe under request
 * code 101, and on success updates the session before calling back the view. Owned validations go
 * to subscribe and end in showSuccess; price validations go to the points top-up and end in
 * onPurchaseValidated with the new point balance. Both success paths reach the view through view?,
 * so nothing is called when no view is attached.
 */
package com.zalbetec.comics.presentation.validatepurchase

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ValidatePurchasePresenter(private val api: ValidatePurchaseRestInterface,
                                session: Session,
                                schedulerTransformers: SchedulerTransformers,
                                zalbetecServerRestInterface: ServicesApi)
    : BasePresenter<ValidatePurchaseContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), ValidatePurchaseContract.Presenter {

    companion object;

    override fun validateOwned(sku: String, purchaseToken: String, ownedCount: Int) {
        val builder = RequestBuilder(session)
                .add("sku", sku)
                .add("receipt", purchaseToken)
                .add("owned", ownedCount)
                .add("extend_method", 1)

        val params = builder.build()
        // Only the keys are logged; the values carry the purchase receipt
        timber.log.Timber.i("Devlink -> ${params.keys}")
        subscribe(api.subscribe(params), 101) {
            // Clears the pending receipt and sku that the fragment stores after a failed
            // validation.
            session.updatePurchase(null, null)
            session.saveAccount(it.data)
            session.setPremium(it.data.isPremium)
            view?.showSuccess()
        }
    }

    override fun validatePrice(sku: String, purchaseToken: String, price: String) {
        val builder = RequestBuilder(session)
                .add("sku", sku)
                .add("receipt", purchaseToken)
                .add("price", price)
                .add("extend_method", 1)

        val params = builder.build()
        subscribe(api.topUpPoints(params), 101) {
            // Unlike the owned path, this leaves the stored pending receipt as it is.
            session.saveAccount(it.data)
            view?.onPurchaseValidated(sku, it.data.point)
        }
    }

    override fun dismissAfterDelay(delay: Int) {
        // For example, 2000 gives a two-second timer whose end is observed on the UI scheduler;
        // the disposable is kept with the presenter's other subscriptions.
        val disposable = Single.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(schedulerTransformers.ui())
                .subscribe { _ ->
                    view?.dismissDialog()
                }
        addDisposable(disposable)
    }

}
