package com.zalbetec.comics.data.module

import androidx.work.WorkerFactory
import com.zalbetec.comics.data.repository.api.ComicLogApi
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.work.ReadLogWorkerFactory
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The read-log side: the API the logs are posted to and the WorkerFactory that hands it, with the
 * session, Gson and the bi database, to each ReadLogWorker.
 */
@Module
abstract class BiModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideRepository(retrofit: Retrofit): ComicLogApi = retrofit.create(ComicLogApi::class.java)

        @Provides
        @JvmStatic
        fun provideWorkManager(
            session: Session,
            gson: Gson,
            zalbetecBiDatabase: ZalbetecBiDatabase,
            comicLogApi: ComicLogApi
        ): WorkerFactory = ReadLogWorkerFactory(session, gson, zalbetecBiDatabase, comicLogApi)
    }
}
