/*
 * Builds an OnboardingPresenter from the session, scheduler transformers and service API,
 * returning it as the contract type only.
 */
package com.zalbetec.comics.presentation.onboarding

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class OnboardingPresenterFactory {
    fun create(
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): OnboardingContract.Presenter = OnboardingPresenter(session, schedulerTransformers, zalbetecServerRestInterface)
}
