/*
 * Builds the key store's dependencies: a BillingManager from the Application, a Retrofit
 * implementation of KeyStoreRestInterface, and a KeyStorePresenter. The presenter receives the API
 * and billing manager along with the session, scheduler transformers and ServicesApi.
 */
package com.zalbetec.comics.presentation.keystore

import android.app.Application
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.billing.BillingManager
import com.zalbetec.comics.util.rx.SchedulerTransformers
import retrofit2.Retrofit

class KeyStoreModule {
    fun provideBillingClientManager(application: Application): BillingManager {
        return BillingManager(application)
    }

    /**
     * Retrofit generates the implementation from the interface's annotations, and the endpoint
     * paths resolve against this Retrofit instance's base URL.
     */
    fun provideKeyStoreApi(retrofit: Retrofit): KeyStoreRestInterface {
        return retrofit.create(KeyStoreRestInterface::class.java)
    }

    fun providePresenter(
        api: KeyStoreRestInterface,
        billingClientManager: BillingManager,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): KeyStoreContract.Presenter {
        return KeyStorePresenter(
            api,
            billingClientManager,
            session,
            schedulerTransformers,
            zalbetecServerRestInterface
        )
    }
}
