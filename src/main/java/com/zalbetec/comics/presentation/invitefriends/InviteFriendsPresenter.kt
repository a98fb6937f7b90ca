/*
 * Loads the referral stats and the referral-page banners together and hands both to the view as
 * one InviteFriendsResult. loadInvites builds a request for each endpoint from the session and
 * applies the shared schedulers to each. It then zips the two Singles and subscribes through the
 * base presenter's subscribe helper.
 */
package com.zalbetec.comics.presentation.invitefriends

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.PointBalance
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

class InviteFriendsPresenter(
    private val mApi: InviteFriendsApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<InviteFriendsContract.View2>(
    session,
    schedulerTransformers,
    zalbetecServerRestInterface
), InviteFriendsContract.Presenter {

    override fun loadInvites() {
        val inviteFriends = mApi.getReferralInfo(
            RequestBuilder(session).build()
        )

        // The banner request adds page=referral on top of the session parameters.
        val banners = mApi.getBanners(
            RequestBuilder(session)
                .add("page", "referral")
                .build()
        )

        // zip emits only after both Singles succeed; if either one fails, no result reaches
        // onInvitesLoaded.
        val zipper = Single.zip(
            inviteFriends.compose(schedulerTransformers.applySingleSchedulers()),
            banners.compose(schedulerTransformers.applySingleSchedulers()),
            ResponseZipper
        )

        // If view is null when the result arrives, the update is skipped and only the logging
        // runs.
        val action: (InviteFriendsResult) -> Unit = { result ->
            view?.onInvitesLoaded(result)
            Timber.d("t111 -> " + result.inviteFriends.data.count)
            Timber.d("t222 -> " + result.banners.items?.getOrNull(0)?.reference)
        }

        subscribe(zipper, 1, action)
    }

    /**
     * Holds no state, so one object serves every zip.
     */
    private object ResponseZipper :
        BiFunction<DataResponse<PointBalance>, PagedResponse<Banner>, InviteFriendsResult> {

        override fun apply(
            p: DataResponse<PointBalance>,
            c: PagedResponse<Banner>
        ): InviteFriendsResult {
            return InviteFriendsResult(p, c)
        }
    }

    companion object
}
