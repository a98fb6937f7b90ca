/*
 * Turns a login into a form-field POST and, on success, stores the returned account and its
 * premium flag in the session before telling the view. Every request carries email, login_type and
 * device_id through a RequestBuilder made from the session, and the other fields depend on the
 * login type.
 */
package com.zalbetec.comics.presentation.loginwithemail

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class LoginWithEmailPresenter(private val mApi: LoginWithEmailApi, private val mDeviceId: String, session: Session,
                        schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi):
        BasePresenter<LoginWithEmailContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface),
        LoginWithEmailContract.Presenter {

    override fun login(userAccount: UserAccount, password: String) {
        val loginType = userAccount.loginType
        val requestBuilder = RequestBuilder(session)
                .put("email", userAccount.email)
                .put("login_type", loginType)
                .put("device_id", mDeviceId)
        // Only the exact string email sends the password; any other value, including null, takes
        // the else branch.
        if ("email" == loginType) {
            requestBuilder.put("password", password)
        } else {
            // Social logins send the profile data instead of a password
            requestBuilder.put("display_name", userAccount.displayName)
            requestBuilder.put("login_id", userAccount.id)
            requestBuilder.put("avatar", userAccount.avatar)
        }
        // Request code 0 is passed to subscribe. it.data is stored in the session before the !!
        // dereference, so a response without data sets the account to null and then throws before
        // the view is told.
        subscribe(mApi.postLogin(requestBuilder.build()), 0, {
            session.userAccount = it.data
            session.isPremium = it.data!!.isPremium
            view?.onLoginSucceeded()
        })
    }

}
