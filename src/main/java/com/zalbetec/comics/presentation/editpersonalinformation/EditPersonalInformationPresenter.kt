/*
 * Turns the form values into a form request that the server treats as a PUT, sends it through the
 * API, and on success stores the returned user in the session before telling the view.
 * BasePresenter's subscribe runs the call, tagged with UPDATE_USER_REQUEST.
 */
package com.zalbetec.comics.presentation.editpersonalinformation

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse

class EditPersonalInformationPresenter(
    private val mApi: EditPersonalInformationApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<Contract.View2>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
),
    Contract.Presenter {

  companion object {
    const val UPDATE_USER_REQUEST = 0
  }

  override fun updatePersonalInfo(
      name: String,
      email: String,
      phone: String,
      gender: String,
      birthdate: String
  ) {

    // Sent as a POST request carrying a "_method" override field
    val builder = RequestBuilder(session)
        .put("display_name", name)
        .put("email", email)
        .put("phone", phone)
        .put("gender", gender)
        .put("birthdate", birthdate)
        .put("_method", "PUT")

    subscribe(
        mApi.updateUser(builder.build()),
        UPDATE_USER_REQUEST
    ) { handleResponse(it) }
  }

  /**
   * The session is updated before the view is told, because the view finishes the screen on that
   * call; when no view is attached, only the notification is skipped.
   */
  private fun handleResponse(response: DataResponse<UserAccount>) {
    session.user = response.data
    view?.showUpdatedUser(response.data)
  }
}
