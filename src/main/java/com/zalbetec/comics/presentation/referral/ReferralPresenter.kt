/*
 * Sends referral check and redeem requests built from the session, the code and a prefixed device
 * code, and passes each success to the attached view. Both calls go through the base class's
 * subscribe, with request code 1 for check and 2 for redeem.
 */
package com.zalbetec.comics.presentation.referral

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.register.RegisterRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ReferralPresenter(private val mApi: RegisterRestInterface,
                        private val mDeviceId: String,
                        session: Session,
                        schedulerTransformers: SchedulerTransformers,
                        zalbetecServerRestInterface: ServicesApi) :
        BasePresenter<ReferralContract.ReferralView>(session, schedulerTransformers, zalbetecServerRestInterface),
        ReferralContract.ReferralPresenterContract {
    /**
     * These are the values the fragment's showError switches on.
     */
    private val REQUEST_CHECK_REFFERAL = 1
    private val REQUEST_REDEEM_REFERRAL = 2

    companion object {
        /**
         * Prepended to the device id, so an id "abc" is sent as device_code "refferalabc".
         */
        private const val DEVICE_CODE_PREFIX = "refferal"
    }

    override fun checkReferral(refCode: String) {
        val requestBuilder = RequestBuilder(session)
                .add("referral_code", refCode)
                .add("device_code", DEVICE_CODE_PREFIX + mDeviceId)

        // The view is nullable, so a result that arrives after detach is ignored; otherwise the
        // response's data message is shown as success.
        subscribe(mApi.checkReferral(requestBuilder.build()), REQUEST_CHECK_REFFERAL, {
            view?.showSuccess(it.data.message)
        })
    }

    override fun redeemReferral(refCode: String) {
        val requestBuilder = RequestBuilder(session)
                .add("referral_code", refCode)
                .add("device_code", DEVICE_CODE_PREFIX + mDeviceId)

        subscribe(mApi.submitReferral(requestBuilder.build()), REQUEST_REDEEM_REFERRAL, {
            // A successful redeem opens registration instead of showing a message.
            view?.navigateToRegister()
        })
    }
}
