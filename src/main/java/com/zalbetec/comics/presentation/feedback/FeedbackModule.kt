/*
 * Creates the feedback Retrofit interface and a presenter around it. provideApi must run first,
 * since providePresenter takes its result along with the session, scheduler transformers and
 * services API.
 */
package com.zalbetec.comics.presentation.feedback

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import retrofit2.Retrofit

class FeedbackModule {

    fun provideApi(retrofit: Retrofit): FeedbackRestInterface {
        return retrofit.create(FeedbackRestInterface::class.java)
    }

    fun providePresenter(
            api: FeedbackRestInterface,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): FeedbackContract.FeedbackPresenterContract {
        return FeedbackPresenter(api, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
