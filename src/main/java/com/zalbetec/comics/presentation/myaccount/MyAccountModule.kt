/*
 * Wires the account screen's dependencies for Dagger: Retrofit-built REST interfaces, a Store that
 * caches the user profile, a chapter repository, and the presenter that receives them all. Profile
 * data flows from the fetcher, which calls the profile endpoint with the BarCode's parameters, as
 * a raw BufferedSource into the persister keyed by that BarCode. It then passes through the Gson
 * parser to become a DataResponse<UserAccount>. Persister, Gson, Session, SchedulerTransformers
 * and ServicesApi come from elsewhere in the graph.
 */
package com.zalbetec.comics.presentation.myaccount

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.data.repository.api.ChapterApi as ChapterRestInterface
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

@Module
class MyAccountModule {

    @Provides
    fun provideApi(retrofit: Retrofit): MyAccountRestInterface {
        return retrofit.create(MyAccountRestInterface::class.java)
    }

    /**
     * Fetcher and persister both handle raw bytes and parsing comes last, so the disk cache holds
     * the unparsed response and one BarCode key serves both network and cache lookups.
     */
    @Provides
    fun provideProfileStore(api: MyAccountRestInterface,
                            parser: Parser<BufferedSource, DataResponse<UserAccount>>,
                            persister: Persister<BufferedSource, BarCode>): Store<DataResponse<UserAccount>, BarCode> {

        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, DataResponse<UserAccount>>()
            .fetcher(ProfileFetcher<DataResponse<UserAccount>, BarCode>(api))
            .parser(parser)
            .persister(persister)
            .open()
    }

    @Provides
    fun provideParser(gson: Gson): Parser<BufferedSource, DataResponse<UserAccount>> {
        // The parser reads the whole DataResponse<UserAccount> straight from the byte stream using
        // the injected Gson.
        return GsonParserFactory.createSourceParser<DataResponse<UserAccount>>(gson, UserAccountTypeToken().type)
    }

    /**
     * Subclassing TypeToken keeps the generic type arguments at runtime, which Gson needs because
     * erasure would otherwise drop UserAccount from DataResponse.
     */
    class UserAccountTypeToken : TypeToken<DataResponse<UserAccount>>()

    /**
     * Adapts the profile endpoint to the Store's Fetcher: each fetch sends the BarCode's value map
     * as query parameters and returns the unparsed body.
     */
    private class ProfileFetcher<Raw, Key>

    internal constructor(private val api: MyAccountRestInterface) : Fetcher<BufferedSource, BarCode> {

        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return fetchProfile(barCode)
        }

        fun fetchProfile(barCode: BarCode): Single<BufferedSource> {
            return api.getProfile(barCode.value)
        }
    }

    @Provides
    fun provideChapterRepository(cacheDatabase: ZalbetecPersistenceDatabase,
                                 chapterRestInterface: ChapterRestInterface,
                                 schedulerTransformers: SchedulerTransformers): ChapterRepository {
        // The repository reads from the local database's reading DAO and from the chapter API, and
        // applies the shared scheduler transformers.
        return ChapterRepository(cacheDatabase.readingDao(), chapterRestInterface, schedulerTransformers)
    }

    @Provides
    fun provideChapterRestInterface(retrofit: Retrofit): ChapterRestInterface {
        return retrofit.create(ChapterRestInterface::class.java)
    }

    @Provides
    fun providePresenter(chapterListRepository: ChapterRepository,
                         api: MyAccountRestInterface,
                         profileStore: Store<DataResponse<UserAccount>, BarCode>,
                         session: Session,
                         schedulerTransformers: SchedulerTransformers,
                         zalbetecServerRestInterface: ServicesApi
    ): MyAccountContract.Presenter {
        return MyAccountPresenter(chapterListRepository, api, profileStore, session, schedulerTransformers, zalbetecServerRestInterface)
    }
}
