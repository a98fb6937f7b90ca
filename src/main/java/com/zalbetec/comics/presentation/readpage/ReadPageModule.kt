/*
 * Dagger module for the reading screen. It creates the Retrofit services, a ComicRepository over
 * the persistence database's progress DAO, and a chapter-detail Store that fetches raw JSON
 * through ChapterDetailFetcher, keeps it with the injected persister and parses it with Gson. The
 * presenter then receives that Store together with the top-comments Store, the APIs, the
 * interstitial ad, the device id and DAOs taken from the two databases.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.model.Comment
import com.zalbetec.comics.data.repository.ComicRepository
import com.zalbetec.comics.data.repository.api.ComicApi
import com.zalbetec.comics.data.repository.api.PointsApi
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.presentation.comments.CommentRestInterface
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse
import com.google.android.gms.ads.InterstitialAd
import com.google.gson.Gson
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import okio.BufferedSource
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ReadPageModule {

    /**
     * Retrofit builds the implementation from the interface's annotations. No method here is
     * scoped, so each injection gets a new instance.
     */
    @Provides
    fun provideReadPageRestInterface(retrofit: Retrofit): ReadPageRestInterface {
        return retrofit.create(ReadPageRestInterface::class.java)
    }


    @Provides
    fun provideComicRestInterface(retrofit: Retrofit): ComicApi {
        return retrofit.create(ComicApi::class.java)
    }

    @Provides
    fun providePointRestInterface(retrofit: Retrofit): PointsApi {
        return retrofit.create(PointsApi::class.java)
    }


    /**
     * Only the progress DAO of the persistence database reaches the repository.
     */
    @Provides
    fun provideComicRepository(cacheDatabase: ZalbetecPersistenceDatabase,
                                        comicRestInterface: ComicApi,
                                        schedulerTransformers: SchedulerTransformers): ComicRepository {
        return ComicRepository(cacheDatabase.progressDao(), comicRestInterface, schedulerTransformers)
    }


    /**
     * ChapterDetailType supplies the full generic type, so Gson builds
     * DataResponse<ChapterResponse> rather than a raw DataResponse.
     */
    @Provides
    fun provideChapterDetailParser(gson: Gson): Parser<BufferedSource, DataResponse<ChapterResponse>> {
        return GsonParserFactory.createSourceParser(gson, ChapterDetailType().type)
    }

    /**
     * Keys are BarCodes. A network fetch yields a BufferedSource, which the Store writes through
     * the persister and parses before returning it. Because the method is unscoped, each injection
     * opens a separate Store with its own memory cache.
     */
    @Provides
    fun provideChapterDetailStore(api: ReadPageRestInterface,
                                           parser: Parser<BufferedSource, DataResponse<ChapterResponse>>,
                                           persister: Persister<BufferedSource, BarCode>): Store<DataResponse<ChapterResponse>, BarCode> {
        // The type arguments are the key, the raw type and the parsed type, in that order.
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, DataResponse<ChapterResponse>>()
                .fetcher(ChapterDetailFetcher(api))
                .parser(parser)
                .persister(persister)
                .open()
    }



    /**
     * Unlike the other dependencies, the two databases are not passed on whole: only the bookmark
     * DAO and the history DAO reach the presenter.
     */
    @Provides
    fun provideReadPagePresenter(pointRestInterface: PointsApi,
                                          chapterDetailStore: Store<DataResponse<ChapterResponse>, BarCode>,
                                          topCommentsStore: Store<PagedResponse<Comment>, BarCode>,
                                          comicRepository: ComicRepository,
                                          api: ReadPageRestInterface,
                                          commentApi: CommentRestInterface,
                                          deviceId: String,
                                          interstitialAd: InterstitialAd,
                                          persistenceDb: ZalbetecPersistenceDatabase,
                                          biDb: ZalbetecBiDatabase,
                                          session: Session,
                                          schedulerTransformers: SchedulerTransformers,
                                          zalbetecServerRestInterface: ServicesApi): ReadPageContract.Presenter {
        return ReadPagePresenter(pointRestInterface,
                chapterDetailStore,
                topCommentsStore,
                comicRepository,
                api,
                commentApi,
                deviceId,
                interstitialAd,
                persistenceDb.bookmarkDao(),
                biDb.historyDao(),
                session,
                schedulerTransformers,
                zalbetecServerRestInterface)
    }



}
