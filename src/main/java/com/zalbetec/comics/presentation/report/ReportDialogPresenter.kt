/*
 * Sends a chapter report and drives the closing of the dialog. reportComic builds a parameter map
 * with the session-seeded RequestBuilder and posts it. On success the view's showSuccess runs,
 * which in turn calls scheduleDismiss. The dismissal timer's subscription is registered through
 * addDisposable.
 */
package com.zalbetec.comics.presentation.report

import com.zalbetec.comics.data.model.Report
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ReportDialogPresenter (private val api: ReportRestInterface,
                             session:Session,
                             schedulerTransformers: SchedulerTransformers,
                             zalbetecServerRestInterface: ServicesApi):
        BasePresenter<ReportContract.ReportView>(session,schedulerTransformers,zalbetecServerRestInterface),
        ReportContract.ReportPresenterContract{

    override fun reportComic(comicAlias:String,chapterAlias:String,report: String, notes: String) {

        val request = RequestBuilder(session)
                .add("alias_comic",comicAlias)
                .add("alias_chapter",chapterAlias)
                .add("reason_id",report)
                .add("reason_text",notes)

        // The aliases appear both in the URL path and again in the query map. The returned Report
        // is ignored beyond signalling success.
        subscribe(api.reportChapter(comicAlias,chapterAlias,request.build()),
                REQUEST_REPORT_CHAPTER,
                success = {_:Report ->
                    view?.showSuccess()

                })
    }

    override fun scheduleDismiss() {
        // A one-shot 2000 ms timer on the threads chosen by the scheduler transformer. view is
        // null-checked when it fires, in case no view is attached by then.
        Single.timer(2000,TimeUnit.MILLISECONDS)
                .compose(schedulerTransformers.singleTransformer())
                .subscribe{_->
                    view?.dismissDialog()
                }.also { addDisposable(it) }
    }

    companion object{
        const val REQUEST_REPORT_CHAPTER = 101
    }


}
