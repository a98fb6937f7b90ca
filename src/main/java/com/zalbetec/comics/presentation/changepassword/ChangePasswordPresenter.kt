/*
 * Sends the password change through ChangePasswordApi and, on success, saves the returned account
 * to the session before handing it to the view.
 */
package com.zalbetec.comics.presentation.changepassword

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ChangePasswordPresenter(
        private val api: ChangePasswordApi,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<ChangePasswordContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), ChangePasswordContract.Presenter {

    companion object {

    }

    override fun changePassword(currentPassword: String, newPassword: String) {
        // The form starts from what RequestBuilder takes from session, then adds both passwords
        // and _method PUT, which travels inside the POST the API declares.
        val requestBuilder = RequestBuilder(session)
                .add("current_password", currentPassword)
                .add("new_password", newPassword)
                .add("_method", "PUT")

        // On success the user is stored first, so the session already holds it when the view
        // finishes; nothing reaches the view while it is null.
        subscribe(api.updateUser(requestBuilder.build()), 0, {
            session.saveUser(it.data)
            view?.showUpdatedUser(it.data)
        })
    }
}
