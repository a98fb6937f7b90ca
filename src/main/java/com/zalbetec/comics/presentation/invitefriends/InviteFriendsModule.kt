/*
 * Dagger module that supplies the invite screen's Retrofit API and its presenter. It wires the API
 * into InviteFriendsPresenter along with the shared session, schedulers and ServicesApi.
 */
package com.zalbetec.comics.presentation.invitefriends

import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class InviteFriendsModule {

    /**
     * Unscoped, so each request for the API builds a new proxy from the given Retrofit.
     */
    @Provides
    fun createApi(retrofit: Retrofit): InviteFriendsApi {
        return retrofit.create(InviteFriendsApi::class.java)
    }

    /**
     * Returns the contract type, so the activity depends only on the interface.
     */
    @Provides
    fun createPresenter(
        mAPi: InviteFriendsApi,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): InviteFriendsContract.Presenter {

        return InviteFriendsPresenter(
            mAPi,
            session,
            schedulerTransformers,
            zalbetecServerRestInterface
        )
    }
}
