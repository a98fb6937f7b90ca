/*
 * Pairs the view and presenter for purchase validation: the presenter sends a receipt to the
 * server and answers through the view's success, validated and dismiss calls.
 */
package com.zalbetec.comics.presentation.validatepurchase

import com.zalbetec.comics.presentation.base.Contract

interface ValidatePurchaseContract {

    interface View2 : Contract.View2 {

        fun showSuccess()
        fun onPurchaseValidated(sku: String, result: Int)
        fun dismissDialog()

    }

    interface Presenter : Contract.Presenter<View2> {

        fun validateOwned(sku: String, purchaseToken: String, ownedCount: Int)
        fun validatePrice(sku: String, purchaseToken: String, price: String)
        /**
         * The delay is in milliseconds, and the view is dismissed when it ends.
         */
        fun dismissAfterDelay(delay: Int)

    }

}
