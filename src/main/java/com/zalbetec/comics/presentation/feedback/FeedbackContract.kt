/*
 * Feedback screen contract: the presenter sends a four-field message, and the view is told once it
 * has been sent.
 */
package com.zalbetec.comics.presentation.feedback

import com.zalbetec.comics.presentation.base.Contract

interface FeedbackContract {

  interface FeedbackPresenterContract : Contract.Presenter<FeedbackView> {
    fun sendFeedback(subject: String, sender: String, contact: String, content: String)
  }

  interface FeedbackView : Contract.View2 {
    fun showFeedbackSent()
  }
}
