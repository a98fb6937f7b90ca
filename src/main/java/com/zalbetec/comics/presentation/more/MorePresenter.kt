/*
 * Loads the user profile through a Store keyed per user. On success it writes the account and its
 * premium flag into the shared Session, then tells the view. The base-class subscribe call takes
 * care of scheduling, and it tags the request with RESULT_CODE_PROFILE.
 */
package com.zalbetec.comics.presentation.more

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.nytimes.android.external.store3.base.impl.Store

class MorePresenter(
    private val mGetProfileStore: Store<DataResponse<UserAccount>, BarCode>,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<MoreContract.View2>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
), MoreContract.Presenter {

    override fun fetchProfile() {
        val requestBuilder = RequestBuilder(session)

        // Store key is scoped per user
        val key = "getUserProfileMore_${session.userAccount?.email}"
        // With a signed-in user the key ends in their email. With no account, Kotlin's string
        // template turns the null into the text "null", so all logged-out calls share one key.
        val barCode = BarCode(requestBuilder, key)

        val profileSingle = mGetProfileStore.fetch(barCode)
        subscribe(profileSingle, RESULT_CODE_PROFILE) { data ->
            session.userAccount = data.data
            session.isPremium = data.data.isPremium

            // The safe call skips the notification if no view is attached when the result arrives.
            view?.onProfileLoaded()
        }
    }

    companion object {
        private const val RESULT_CODE_PROFILE = 120
    }

}
