/*
 * Defines the two sides of the main screen's presenter and view pair: the presenter takes requests
 * such as update, popup, migration and notification checks, and reports back only through view
 * callbacks that receive finished values like counts, a server status or the posted token.
 */
package com.zalbetec.comics.presentation.main

import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.ServerStatus

interface MainContract {
    interface View2: Contract.View2 {
        fun showDailyPopup()
        fun showUpdateDialog()
        fun onNotificationsSynced()
        fun showServerStatus(serverStatus: ServerStatus)
        fun onFcmTokenPosted(fcmToken: String)
        fun showPopupCount(popupCount: Int)
        fun showNotificationCount(count: Int)
    }

    interface Presenter: Contract.Presenter<View2> {
        fun postFcmToken(fcmToken: String)
        fun checkDailyPopup(currentDay: Int, maxPopupCount: Int)
        fun checkUpdate(appVersion: Int, serverVersion: Int)
        fun checkServerStatus()
        fun loadNotifications()
        fun syncNotifications()
        fun checkMigration()
        fun fetchUserProfile()
    }
}
