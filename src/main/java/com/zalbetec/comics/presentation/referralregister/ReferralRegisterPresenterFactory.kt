/*
 * Builds a ReferralRegisterPresenter from a session, scheduler transformers and service API, and
 * returns it typed as the presenter contract so callers depend only on the interface.
 */
package com.zalbetec.comics.presentation.referralregister

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ReferralRegisterPresenterFactory {

    fun createPresenter(session: Session,
                        schedulerTransformers: SchedulerTransformers,
                        zalbetecServerRestInterface: ServicesApi): ReferralRegisterContract.ReferralRegisterPresenterContract {
        return ReferralRegisterPresenter(session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
