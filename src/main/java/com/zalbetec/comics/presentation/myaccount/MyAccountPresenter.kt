/*
 * Loads the current user's profile from a Store and logs the user out, writing results into the
 * shared Session before telling the view. Both flows go through BasePresenter.subscribe with a
 * type number: 0 for the profile, 1 for logout.
 */
package com.zalbetec.comics.presentation.myaccount

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.Callable

class MyAccountPresenter(private val chapterListRepository: ChapterRepository,
                         private val mApi: MyAccountRestInterface,
                         private val mProfileStore: Store<DataResponse<UserAccount>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi) : BasePresenter<MyAccountContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), MyAccountContract.Presenter {

    override fun loadProfile() {
        val requestBuilder = RequestBuilder(session)
        // The key joins a fixed prefix with the session email; with no account the email part
        // becomes the text null.
        val barCode = BarCode(requestBuilder, "getUserProfile_" + session.userAccount?.email)

        val single = mProfileStore.fetch(barCode)
        subscribe(single, 0) { response: DataResponse<UserAccount> ->
            session.userAccount = response.data
            session.isPremium = response.data.isPremium
            view?.showUserAccount(response.data)
        }
    }

    override fun logout() {
        // clear the local repository on a background thread
        Observable.fromCallable(Callable { chapterListRepository.clearAll() })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        // The logout request starts without waiting for the local clear above, so the two run at
        // the same time.
        val requestBuilder = RequestBuilder(session)
        subscribe(mApi.logout(requestBuilder.build()), 1) {
            // Session is cleared only after the server call succeeds, then the view navigates
            // away.
            session.clear()
            view?.navigateToLogin()
        }
    }
}
