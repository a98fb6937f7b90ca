/*
 * Loads a comic for the detail page from the local progress database and passes it to the attached
 * view. The session, schedulers and API go straight to BasePresenter unchanged.
 */
package com.zalbetec.comics.presentation.comicdetail

import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.data.repository.local.chapter.ProgressDao
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ComicDetailPresenter(
        persistenceDatabase: ZalbetecPersistenceDatabase,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi)
    : BasePresenter<ComicDetailContract.View2>(session, schedulerTransformers, zalbetecServerRestInterface), ComicDetailContract.Presenter {
    private val comicDao: ProgressDao = persistenceDatabase.progressDao()

    override fun loadComic(comicAlias: String) {
        // The DAO lookup is handed to BasePresenter.subscribe together with 0 and a callback. If
        // view is null when the result arrives, the safe call drops it.
        super.subscribe(comicDao.findByKey(comicAlias), 0, { view?.showComicDetail(it) })
    }
}
