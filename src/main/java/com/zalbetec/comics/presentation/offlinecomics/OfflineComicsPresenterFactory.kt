/*
 * Creates the offline comics presenter from the download database, session, scheduler transformers
 * and REST interface. It exposes the presenter only as OfflineComicsContract.Presenter, so callers
 * never see the concrete class.
 */
package com.zalbetec.comics.presentation.offlinecomics

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class OfflineComicsPresenterFactory {

    fun create(database: ZalbetecDownloadDatabase,
               session: Session,
               schedulerTransformers: SchedulerTransformers,
               zalbetecServerRestInterface: ServicesApi): OfflineComicsContract.Presenter {
        return OfflineComicsPresenter(database, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
