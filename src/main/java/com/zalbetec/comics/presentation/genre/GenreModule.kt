package com.zalbetec.comics.presentation.genre

import com.zalbetec.comics.data.repository.GenreRepository
import com.zalbetec.comics.data.repository.api.GenreApi
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class GenreModule {

    @Provides
    fun provideGenreService(retrofit: Retrofit): GenreApi {
        return retrofit.create(GenreApi::class.java)
    }

    /**
     * The genres are kept in the tag table of the persistence database of the session's language.
     */
    @Provides
    fun provideGenreRepository(
        database: ZalbetecPersistenceDatabase,
        api: GenreApi,
        schedulerTransformers: SchedulerTransformers
    ): GenreRepository {
        return GenreRepository(database.tagDao(), api, schedulerTransformers)
    }

    @Provides
    fun provideGenrePresenter(
        repository: GenreRepository,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): GenreContract.GenrePresenter {
        return GenrePresenter(repository, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
