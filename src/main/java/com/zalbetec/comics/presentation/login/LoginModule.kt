/*
 * Dagger module wiring the login screen. Retrofit builds both REST interfaces, ChapterApi under
 * the local alias ChapterRestInterface, and the chapter repository is built from the database's
 * readingDao. These feed the LoginPresenter returned as LoginContract.Presenter.
 */
package com.zalbetec.comics.presentation.login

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
class LoginModule {
    @Provides
    fun provideLoginRestInterface(retrofit: Retrofit): LoginRestInterface {
        return retrofit.create(LoginRestInterface::class.java)
    }

    @Provides
    fun provideChapterListRepository(cacheDatabase: ZalbetecPersistenceDatabase, chapterRestInterface: ChapterRestInterface, schedulerTransformers: SchedulerTransformers): ChapterRepository {
        return ChapterRepository(cacheDatabase.readingDao(), chapterRestInterface, schedulerTransformers)
    }

    @Provides
    fun provideChapterRestInterface(retrofit: Retrofit): ChapterRestInterface {
        return retrofit.create(ChapterRestInterface::class.java)
    }

    /**
     * deviceId is a bare String parameter, so the graph this module joins must provide a String
     * binding for it.
     */
    @Provides
    fun providePresenter(chapterListRepository: ChapterRepository, loginRestInterface: LoginRestInterface, deviceId: String, session: Session, schedulerTransformers: SchedulerTransformers, zalbetecServerRestInterface: ServicesApi): LoginContract.Presenter{
        return LoginPresenter(chapterListRepository, loginRestInterface, deviceId, session, schedulerTransformers, zalbetecServerRestInterface)
    }

}
