/*
 * A Dagger module that builds the unlock dialog's dependency chain. Retrofit creates the chapter
 * API, which is combined with the database's reading DAO and the schedulers into a
 * ChapterRepository. That repository, together with the session and the services API, then builds
 * the presenter, exposed only as its contract type. None of the providers is scoped, so each
 * injection request creates new instances.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog

import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.data.repository.api.ChapterApi as ChapterRestInterface
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class UnlockEpisodeModule {

    /**
     * The API implementation is generated from the shared Retrofit instance.
     */
    @Provides
    fun provideChapterRestInterface(retrofit: Retrofit): ChapterRestInterface = retrofit.create(ChapterRestInterface::class.java)

    /**
     * The repository reads from the local reading DAO and the REST interface and applies the given
     * scheduler transformers.
     */
    @Provides
    fun provideChapterListRepository(cacheDatabase: ZalbetecPersistenceDatabase,
                                     chapterRestInterface: ChapterRestInterface,
                                     schedulerTransformers: SchedulerTransformers): ChapterRepository = ChapterRepository(cacheDatabase.readingDao(), chapterRestInterface, schedulerTransformers)

    /**
     * Callers depend on the contract, so the presenter's concrete class can change here alone.
     */
    @Provides
    fun providePresenter(chapterListRepository: ChapterRepository,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi): UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract = UnlockEpisodeDialogPresenter(chapterListRepository, session, schedulerTransformers, zalbetecServerRestInterface)
}
