/*
 * Turns a UserAccount into the form fields of the login request and stores the server's answer.
 * Email logins send the password; other login types send display_name, login_id and avatar
 * instead. On success the session is updated before the view hears of it.
 */
package com.zalbetec.comics.presentation.login

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class LoginPresenter(
        private val chapterListRepository: ChapterRepository,
        private val mApi: LoginRestInterface,
        private val mDeviceId: String,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<LoginContract.View>(session, schedulerTransformers, zalbetecServerRestInterface), LoginContract.Presenter{

    override fun login(userAccount: UserAccount, password: String) {
        val loginType = userAccount.loginType

        // Every login carries email, login_type and device_id, where device_id is the String
        // injected through LoginModule.
        val requestBuilder = RequestBuilder(session)
                .add("email", userAccount.email)
                .add("login_type", loginType)
                .add("device_id", mDeviceId)

        if ("email" == loginType) {
            requestBuilder.add("password", password)
        } else {
            requestBuilder.add("display_name", userAccount.displayName)
            requestBuilder.add("login_id", userAccount.id)
            requestBuilder.add("avatar", userAccount.avatar)
        }

       // The view gets loginType from the request but displayName from the server response, after
       // the account and its premium flag are saved.
       subscribe(mApi.login(requestBuilder.build()), 0){
           session.saveUserAccount(it.data)
           session.setPremium(it.data.isPremium)
           view?.onLoginSuccess(loginType, it.data.displayName)
       }
    }


}
