/*
 * Dagger provider methods that build the billing manager and hand it, with the session, scheduler
 * transformers and services API, to a new premium subscription presenter.
 */
package com.zalbetec.comics.presentation.premiumsubscription

import android.app.Application
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Provides

class PremiumSubscriptionModule {


    /**
     * Unscoped, so each injection gets a new BillingManager bound to the application context.
     */
    @Provides
    fun provideBillingClientManager(application: Application): BillingManager {
        return BillingManager(application)
    }

    /**
     * The presenter keeps the billing manager for itself; the other three go to the base
     * presenter.
     */
    @Provides
    fun providePremiumSubscriptionPresenter(billingClientManager: BillingManager,
                                            session: Session,
                                            schedulerTransformers: SchedulerTransformers,
                                            zalbetecServerRestInterface: ServicesApi): PremiumSubscriptionContract.Presenter {
        return PremiumSubscriptionPresenter(billingClientManager, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
