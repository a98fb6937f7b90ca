/*
 * Builds a ComicDetailPresenter from its four dependencies, passing them on unchanged. It returns
 * the contract interface, so callers need not know the concrete class.
 */
package com.zalbetec.comics.presentation.comicdetail

import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ComicDetailPresenterFactory {
    fun createPresenter(persistenceDatabase: ZalbetecPersistenceDatabase, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): ComicDetailContract.Presenter {
        return ComicDetailPresenter(persistenceDatabase, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
