/*
 * Creates the report dialog's Retrofit service and a ReportDialogPresenter built from it, the
 * session, the schedulers and the services API.
 */
package com.zalbetec.comics.presentation.report

import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import retrofit2.Retrofit

class ReportPresenterFactory{
    /**
     * Retrofit builds the implementation from ReportRestInterface's annotations.
     */
    fun createReportApi(retrofit: Retrofit): ReportRestInterface {
        return  retrofit.create(ReportRestInterface::class.java)
    }

    /**
     * Unlike the register factory, this one needs no device id, and it returns the presenter typed
     * as the contract.
     */
    fun createPresenter(api: ReportRestInterface,
                        session: Session,
                        schedulerTransformers: SchedulerTransformers,
                        zalbetecServerRestInterface: ServicesApi): ReportContract.ReportPresenterContract {
        return ReportDialogPresenter(api,  session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
