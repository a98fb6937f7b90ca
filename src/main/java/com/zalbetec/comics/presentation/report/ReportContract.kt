/*
 * Pairs the report dialog's callbacks with its presenter actions: reportComic sends the report,
 * the view's success handler calls scheduleDismiss, and that later calls dismissDialog.
 */
package com.zalbetec.comics.presentation.report

import com.zalbetec.comics.presentation.base.Contract

interface ReportContract {

    interface ReportView:Contract.View2{
        fun showSuccess()
        fun dismissDialog()
        /**
         * Only delegates to the View2 default, which lets implementers call
         * super<ReportView>.showError, as ReportDialogFragment does.
         */
        override fun showError(type: Int, code: Int, message: String) {
            super.showError(type,code,message)
        }
    }

    interface ReportPresenterContract:Contract.Presenter<ReportView>{

        fun scheduleDismiss()
        fun reportComic(comicAlias:String, chapterAlias:String, report: String, notes: String)
    }
}
