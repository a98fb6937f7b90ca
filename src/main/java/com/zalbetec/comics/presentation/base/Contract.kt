/*
 * Declares the base presenter and view contracts that feature contracts extend, with a default
 * error handler on the view.
 */
package com.zalbetec.comics.presentation.base

import timber.log.Timber

/**
 * Global Contract
 */

interface Contract {
    interface Presenter<in V : View2> {
        fun attachView(view: V)
        fun detachView()
        fun attachRouter(router: BasePresenter.Router)
    }

    interface View2 {
        /**
         * The default ignores errorCode and message and only hides the loading indicator for that
         * page.
         */
        fun showError(page: Int, errorCode: Int, message: String) {
            Timber.i("BaseContract.View addLoadingView(..,false) called in showError")
            showLoading(page, false)
        }

        fun showLoading(page: Int, loading: Boolean)
    }

}
