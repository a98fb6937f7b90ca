/*
 * Sends user feedback as a form POST and passes subscribe a lambda that notifies the view.
 * Subscription and view handling come from BasePresenter.
 */
package com.zalbetec.comics.presentation.feedback

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.feedback.FeedbackContract.FeedbackPresenterContract
import com.zalbetec.comics.presentation.feedback.FeedbackContract.FeedbackView
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class FeedbackPresenter (
        private val mApi: FeedbackRestInterface,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi) :
        BasePresenter<FeedbackView>(
                session,
                schedulerTransformers,
                zalbetecServerRestInterface
        ), FeedbackPresenterContract {

    override fun sendFeedback(subject: String, sender: String, contact: String, content: String) {
        // The four arguments become the form fields subject, sender, contact and content, added to
        // a RequestBuilder built from the session.
        val requestBuilder  = RequestBuilder(session)
                .add("subject", subject)
                .add("sender", sender)
                .add("contact", contact)
                .add("content", content)
        val operation = mApi.postContacts(requestBuilder.toMap())
        // The lambda given to subscribe calls showFeedbackSent only when a view is attached at
        // that point.
        subscribe(operation, 101) {
            view?.showFeedbackSent()
        }
    }

    companion object {}
}
