/*
 * Builds the offline chapters presenter from its four dependencies and returns it typed as the
 * contract interface, so callers depend only on OfflineChaptersContract.
 */
package com.zalbetec.comics.presentation.offlinechapters

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class OfflineChaptersPresenterFactory {

    fun create(database: ZalbetecDownloadDatabase,
               session: Session,
               schedulerTransformers: SchedulerTransformers,
               zalbetecServerRestInterface: ServicesApi): OfflineChaptersContract.OfflineChaptersPresenter {
        // Passes the arguments through in the order the constructor declares.
        return OfflineChaptersPresenter(database, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
