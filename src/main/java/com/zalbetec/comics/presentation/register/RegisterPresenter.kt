/*
 * Turns sign-up and referral actions into parameter maps, sends them through RegisterRestInterface
 * and reports success back to the attached view. Each map comes from a RequestBuilder created with
 * the session, then goes to the inherited subscribe helper with its own request id. Only success
 * handlers are passed here. On sign-up, the returned account is stored in the session before the
 * view hears of it.
 */
package com.zalbetec.comics.presentation.register

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.model.ValidationResult
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.data.ApiResponse
import com.zalbetec.commons.data.DataResponse

class RegisterPresenter(private val mApi: RegisterRestInterface,
                        private val mDeviceId : String,
                        session:Session,
                        schedulerTransformers: SchedulerTransformers,
                        zalbetecServerRestInterface:ServicesApi):
        BasePresenter<RegisterContract.RegisterView>(session,schedulerTransformers,zalbetecServerRestInterface),
        RegisterContract.RegisterPresenterContract {


    override fun signUp(email: String, password: String, displayName: String) {

        val request = RequestBuilder(session)
                .add("email",email)
                .add("password",password)
                .add("display_name",displayName)
                .add("device_id",mDeviceId)

        // saveUser runs before onSignUpSuccess, so the account is already stored when the view
        // reacts.
        subscribe(mApi.signUp(request.build()),REQUEST_SIGN_IN,
                success = {response:DataResponse<UserAccount> ->
                    session.saveUser(response.data)
                    view?.onSignUpSuccess()
                })
    }

    override fun checkReferral(refCode: String) {

        val request = RequestBuilder(session)
                .add("referral_code", refCode)
                .add("device_code", "refferal${mDeviceId}")


        // Only the message field of the ValidationResult is passed to the view.
        subscribe(mApi.checkReferral(request.build()),REQUEST_VALIDATE_REF,
                success = {response:DataResponse<ValidationResult> ->
                    view?.showReferralInfo(response.data.message)

                })    }

    override fun submitReferral(refCode: String) {

        val request = RequestBuilder(session)
                .add("referral_code",refCode)
                .add("device_code","refferal${mDeviceId}")

        // The response body is discarded, and reaching the success callback is enough to fire
        // onReferralSubmitted.
        subscribe(mApi.submitReferral(request.build()),REQUEST_SUBMIT_REF,
                success = {_:DataResponse<ApiResponse> ->
                    view?.onReferralSubmitted()
                })
    }

    /**
     * One id per call, each passed to subscribe so the three requests stay distinguishable.
     */
    companion object {
        const val REQUEST_SIGN_IN = 0
        const val REQUEST_VALIDATE_REF = 1
        const val REQUEST_SUBMIT_REF = 2
    }
}
