/*
 * MVP contract for the notification screen: the view receives parsed pages and a callback after a
 * post succeeds, while the presenter resets paging in start, pulls pages with loadNextPage and
 * sends read state.
 */
package com.zalbetec.comics.presentation.notification

import com.zalbetec.comics.data.model.ReadHistory
import com.zalbetec.comics.presentation.base.Contract
import com.zalbetec.commons.data.PagedResponse

interface NotificationContract {

    interface View2 : Contract.View2 {
        fun showNotifications(notifications: PagedResponse<ReadHistory>)
        fun onNotificationPosted()
    }

    interface Presenter : Contract.Presenter<View2> {
        fun start()
        @Throws(UnsupportedOperationException::class)
        fun loadNextPage()
        fun markAsRead(notificationId: String)
    }
}
