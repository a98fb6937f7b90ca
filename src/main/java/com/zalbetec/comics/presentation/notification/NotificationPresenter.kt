/*
 * Loads notifications page by page through BasePaginationPresenter and sends read state to the
 * server. Each page request becomes a BarCode whose key joins a fixed prefix to the account's
 * email, so cached pages are kept apart per account. The first page may be served from the Store's
 * cache, while later pages always go to the network. Results reach the view through
 * showNotifications.
 */
package com.zalbetec.comics.presentation.notification

import com.zalbetec.comics.data.model.ReadHistory
import com.zalbetec.comics.presentation.base.BasePaginationPresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import timber.log.Timber
import io.reactivex.Flowable

class NotificationPresenter(private val mApi: NotificationApi,
                            private val mStore: Store<PagedResponse<ReadHistory>, BarCode>,
                            session: Session,
                            schedulerTransformers: SchedulerTransformers,
                            servicesApi: ServicesApi)
    : BasePaginationPresenter<NotificationContract.View2, ReadHistory>(session, schedulerTransformers, servicesApi), NotificationContract.Presenter {

    /**
     * Resetting here lets a first loadNextPage work even before the view calls start.
     */
    init {
        start()
    }

    override fun start() {
        resetPagination()
        setPageSize(20)
    }

    @Throws(UnsupportedOperationException::class)
    override fun loadNextPage() {
        loadNextPage2()
    }

    override fun markAsRead(notificationId: String) {
        val request = RequestBuilder(session)
            .put("notification_id", notificationId)
            .put("notification", false)
        subscribe(mApi.postNotification(request.build()), REQUEST_MARK_AS_READ, {
            view?.onNotificationPosted()
        })
    }

    override fun createPagination() = paginate(REQUEST_NOTIFICATION, { view?.showNotifications(it) })

    override fun fetchPage(nextCursor: CollectionCursor): Flowable<PagedResponse<ReadHistory>> {
        val request = RequestBuilder(session).put(nextCursor)
        // The key depends on the logged-in account, so the same request parameters for two users
        // never share a cache entry.
        val barCode = BarCode(request, CACHED_NOTIFICATION + session.userAccount?.email!!)

        // A null current cursor means no page has loaded since the last reset, so this is the
        // first page. Store's fetch skips the memory and disk caches, goes to the network and
        // saves the new result.
        return if (this.currentCursor.current == null) {
            //Should be cached version for first page request
            Timber.d("Return cached pagination request for first page")
            fetchFromStore(mStore, barCode, true)
        } else {
            Timber.d("Return fresh pagination request for next pages")
            mStore.fetch(barCode).toFlowable()
        }
    }

    companion object {
        private const val REQUEST_NOTIFICATION = 0x65
        private const val REQUEST_MARK_AS_READ = 0x66
        private const val CACHED_NOTIFICATION = "notification-"
    }
}
