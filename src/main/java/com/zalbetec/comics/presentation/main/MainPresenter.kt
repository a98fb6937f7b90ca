/*
 * Runs the main screen's startup checks by turning each request into an Rx stream and passing it,
 * with its own action code, to the inherited subscribe helper, whose callback updates the view.
 * Network calls go through the injected REST interface, the profile Store and the services API.
 * The saved day, popup counter, last shown version and user account all live on the shared
 * Session. The popup and update checks filter a Single down to a Maybe, so their callback runs
 * only when a dialog is due.
 */
package com.zalbetec.comics.presentation.main

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Single

class MainPresenter(private val mApi: MainRestInterface,
                    private val mProfileStore: Store<DataResponse<UserAccount>, BarCode>,
                    private val mDeviceId: String,
                    session: Session,
                    schedulerTransformers: SchedulerTransformers,
                    zalbetecServerRestInterface: ServicesApi) : BasePresenter<MainContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), MainContract.Presenter {
    override fun checkMigration() {
        Timber.d("Check Core Migration 3.4.6.1: user_pref migration")

        Timber.d("No Migration needed")
    }

    override fun checkServerStatus() {
        // The status comes from the services API held by the base presenter, not from the main
        // REST interface.
        subscribe(zalbetecServerRestInterface.services, ACTION_SERVICESTATUS) {
            view?.showServerStatus(it)
        }
    }

    override fun postFcmToken(fcmToken: String) {
        Timber.d("post FCM Token: %s", fcmToken)
        val requestBuilder = RequestBuilder(session)
                .put("fcm_token", fcmToken)
                .put("device_id", mDeviceId)
                .put("device_language", session.getLanguage())

        // registerDevice is a Completable, so the view gets back the token that was passed in
        // rather than anything the server returned.
        subscribe(mApi.registerDevice(requestBuilder.build()), ACTION_FCM_TOKEN) { 
            view?.onFcmTokenPosted(fcmToken)
        }
    }

    override fun checkDailyPopup(currentDay: Int, maxPopupCount: Int) {

        // The day comparison runs as soon as the Single is built, while the Session writes inside
        // map run only once the stream is subscribed.
        val showPopup = Single.just(currentDay != session.getSavedDay())
                .map { dayChanged ->
                    // A new day resets the popup counter
                    if (dayChanged) {
                        session.setSavedDay(currentDay)
                        session.setPopupCount(0)
                    }
                    // Example: saved day 3, current day 4 and max 2 reset the count to 0, and 0 <
                    // 2 lets the popup through; on day 4 with a count of 2 the filter drops the
                    // value and nothing is shown.
                    session.getPopupCount() < maxPopupCount
                }.filter { it }

        subscribe(showPopup, ACTION_DAILY_POPUP) {
            // The counter rises only when a popup is actually shown, so calls that are filtered
            // out leave it unchanged.
            session.setPopupCount(session.getPopupCount() + 1)
            view?.showDailyPopup()
        }
    }

    override fun loadNotifications() {

        val requestBuilder = RequestBuilder(session)
        subscribe(mApi.getNotifications(requestBuilder.build()), ACTION_LOAD_NOTIFICATION) {
            view?.showNotificationCount(it.data.count)
        }

    }

    override fun syncNotifications() {

        val requestBuilder = RequestBuilder(session)
        subscribe(mApi.updateNotifications(requestBuilder.build()), ACTION_SYNC_NOTIFICATION) {
            view?.onNotificationsSynced()
        }
    }

    override fun checkUpdate(appVersion: Int, serverVersion: Int) {

        // Example: server 362, app 370 and stored 365 give true; server 361 gives false because
        // 361 is not below 361; a repeat call with app 370 fails once 370 has been stored.
        val showUpdateDialog = Single.just(MIN_VERSION_CODE < serverVersion && appVersion != session.getLastVersion())
                .filter { it }

        subscribe(showUpdateDialog, ACTION_CHECK_UPDATE) {
            // Storing the version here limits the dialog to once per app version.
            session.setLastVersion(appVersion)
            view?.showUpdateDialog()
        }
    }

    override fun fetchUserProfile() {
        val requestBuilder = RequestBuilder(session)
        // The cache key includes the account email; if there is no account, the string template
        // inserts the text null.
        val zalbetecStoreBarcode = BarCode(requestBuilder, "getUserProfile_${session.getUserAccount()?.email}")

        // Store fetch goes to the fetcher instead of returning a cached value, then saves the
        // result through the persister.
        subscribe(mProfileStore.fetch(zalbetecStoreBarcode), ACTION_USER_PROFILE) {
            // The account and the premium flag both come from the same response, so Session holds
            // matching values.
            session.setUserAccount(it.data)
            session.setIsPremium(it.data.isPremium)
        }
    }

    companion object {
        const val ACTION_FCM_TOKEN = 101
        const val ACTION_SERVICESTATUS = 102
        const val ACTION_LOAD_NOTIFICATION = 103
        const val ACTION_SYNC_NOTIFICATION = 104
        const val ACTION_DAILY_POPUP = 105
        const val ACTION_CHECK_UPDATE = 106
        const val ACTION_USER_PROFILE = 108

        const val MIN_VERSION_CODE = 361
    }
}
