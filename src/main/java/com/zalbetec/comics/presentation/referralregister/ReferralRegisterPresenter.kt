/*
 * Passes the session, scheduler transformers and service API straight to BasePresenter and
 * declares nothing of its own, so all presenter behavior for this screen comes from the base
 * class.
 */
package com.zalbetec.comics.presentation.referralregister

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ReferralRegisterPresenter(
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<ReferralRegisterContract.ReferralRegisterView>(session, schedulerTransformers, zalbetecServerRestInterface)
, ReferralRegisterContract.ReferralRegisterPresenterContract {

}
