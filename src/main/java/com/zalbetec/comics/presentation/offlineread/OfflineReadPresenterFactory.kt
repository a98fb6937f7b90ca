/*
 * Builds the offline reader presenter from two databases: the download database is passed whole,
 * while only the history DAO is taken from the bi database, and the presenter uses it when closing
 * the read log.
 */
package com.zalbetec.comics.presentation.offlineread

import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class OfflineReadPresenterFactory {
    fun create(
            database: ZalbetecDownloadDatabase,
            biDb: ZalbetecBiDatabase,
            session: Session,
            schedulerTransformers: SchedulerTransformers,
            zalbetecServerRestInterface: ServicesApi
    ): OfflineReadContract.Presenter {
        return OfflineReadPresenter(database, biDb.historyDao(), session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
