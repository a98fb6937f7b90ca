/*
 * Builds the register screen's Retrofit service and wires it, with the device id, session,
 * schedulers and services API, into a RegisterPresenter that is handed back typed as the contract.
 */
package com.zalbetec.comics.presentation.register

import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import retrofit2.Retrofit

class RegisterPresenterFactory{
        /**
         * Retrofit generates the implementation from RegisterRestInterface's annotations, against
         * the base URL of the given Retrofit instance.
         */
        fun createRegisterApi(retrofit: Retrofit): RegisterRestInterface {
            return  retrofit.create(RegisterRestInterface::class.java)
        }

        /**
         * Returning the contract type keeps callers away from RegisterPresenter's concrete
         * members.
         */
        fun createPresenter(api: RegisterRestInterface,
                            deviceId:String,
                            session: Session,
                            schedulerTransformers: SchedulerTransformers,
                            zalbetecServerRestInterface:ServicesApi): RegisterContract.RegisterPresenterContract {
            return RegisterPresenter(api, deviceId, session, schedulerTransformers, zalbetecServerRestInterface)
        }

}
