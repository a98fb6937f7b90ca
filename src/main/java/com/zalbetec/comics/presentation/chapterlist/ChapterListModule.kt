/*
 * Wires the chapter-list screen for Dagger. Retrofit service interfaces are generated from the
 * shared Retrofit instance. Two repositories each pair a DAO from the persistence database with
 * one of those services and the scheduler transformers. The presenter receives both repositories,
 * the points service, the session, the schedulers and ServicesApi. No provider has a scope
 * annotation, so Dagger builds a new instance for each injection request.
 */
package com.zalbetec.comics.presentation.chapterlist

import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.data.repository.ComicRepository
import com.zalbetec.comics.data.repository.api.ChapterApi as ChapterRestInterface
import com.zalbetec.comics.data.repository.api.ComicApi as ComicRestInterface
import com.zalbetec.comics.data.repository.api.PointsApi as PointRestInterface
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ChapterListModule {

    /**
     * Each of these three providers asks Retrofit for a generated implementation of the aliased
     * interface; the aliases only rename the imported types.
     */
    @Provides fun createChapterApi(retrofit: Retrofit): ChapterRestInterface = retrofit.create(ChapterRestInterface::class.java)
    @Provides fun createComicApi(retrofit: Retrofit): ComicRestInterface = retrofit.create(ComicRestInterface::class.java)
    @Provides fun createPointsApi(retrofit: Retrofit): PointRestInterface = retrofit.create(PointRestInterface::class.java)

    /**
     * The comic repository gets the progress DAO, while the chapter repository below gets the
     * reading DAO.
     */
    @Provides
    fun createComicRepository(cacheDatabase: ZalbetecPersistenceDatabase, comicRestInterface: ComicRestInterface, schedulerTransformers: SchedulerTransformers) : ComicRepository {
        return ComicRepository(cacheDatabase.progressDao(), comicRestInterface, schedulerTransformers)
    }

    @Provides
    fun createChapterRepository(cacheDatabase: ZalbetecPersistenceDatabase, chapterRestInterface: ChapterRestInterface, schedulerTransformers: SchedulerTransformers) : ChapterRepository {
        return ChapterRepository(cacheDatabase.readingDao(), chapterRestInterface, schedulerTransformers)
    }

    /**
     * Returns the contract type, so whatever is injected depends on ChapterListContract.Presenter
     * rather than on ChapterListPresenter.
     */
    @Provides
    fun createPresenter(comicRepository: ComicRepository, chapterListRepository: ChapterRepository, pointRestInterface: PointRestInterface, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi) : ChapterListContract.Presenter {
        return ChapterListPresenter(comicRepository, chapterListRepository, pointRestInterface, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
