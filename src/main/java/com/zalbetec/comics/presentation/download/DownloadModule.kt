/*
 * Wires the download screen by hand. The Retrofit instance yields the chapter list API. That API,
 * the download database's chapter DAO and the current username form the repository, which is then
 * handed to the presenter along with the shared session, schedulers and server interface.
 */
package com.zalbetec.comics.presentation.download

import com.zalbetec.comics.data.repository.ChapterDownloadRepository
import com.zalbetec.comics.data.repository.api.ChapterListApi
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import retrofit2.Retrofit

class DownloadModule {

    fun provideChapterApi(retrofit: Retrofit): ChapterListApi {
        return retrofit.create(ChapterListApi::class.java)
    }

    /**
     * Needs a session with a logged-in user whose username is set. If either is null, the !!
     * throws NullPointerException while the repository is being built.
     */
    public fun provideRepository(session: Session,
                                 schedulerTransformers: SchedulerTransformers,
                                 database: ZalbetecDownloadDatabase,
                                 api: ChapterListApi): ChapterDownloadRepository {
        return ChapterDownloadRepository(
                session.user?.username!!,
                schedulerTransformers,
                database.chapterDao(),
                api
        )
    }

    fun providePresenter(repository: ChapterDownloadRepository,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): DownloadContract.Presenter {
        return DownloadPresenter(repository, session, schedulerTransformers, zalbetecServerRestInterface)
    }


}
