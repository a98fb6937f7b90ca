/*
 * Onboarding presenter that only forwards the session, scheduler transformers and service API to
 * BasePresenter and adds no behaviour of its own.
 */
package com.zalbetec.comics.presentation.onboarding

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class OnboardingPresenter(
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<OnboardingContract.View>(session, schedulerTransformers, zalbetecServerRestInterface), OnboardingContract.Presenter
