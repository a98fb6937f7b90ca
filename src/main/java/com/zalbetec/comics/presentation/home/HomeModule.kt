/*
 * Builds the home screen's data layer and presenter. A Retrofit-created HomeApi feeds one Store
 * per section. Each store fetches a raw BufferedSource through a small Fetcher keyed by BarCode,
 * keeps it through the given Persister and turns it into a PagedResponse with a Gson parser made
 * from a TypeToken. The API and the parsers must exist before the stores, and the stores before
 * createHomePresenter, which hands all of them to HomePresenter along with the session, schedulers
 * and ServicesApi.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.PagedResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Parser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.nytimes.android.external.store3.middleware.GsonParserFactory
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.Retrofit

class HomeModule {

    /**
     * Retrofit makes the HomeApi implementation from the interface's annotations, and all the
     * fetchers below call through the instance built here.
     */
    fun provideHomeApi(retrofit: Retrofit): HomeApi {
        return retrofit.create(HomeApi::class.java)
    }

    /**
     * A class literal would lose the PagedResponse type argument, so the parser gets the full
     * generic Type from the TypeToken subclass below and Gson can build the Banner elements.
     */
    fun createBannerParser(gson: Gson): Parser<BufferedSource, PagedResponse<Banner>> {
        return GsonParserFactory.createSourceParser(gson, BannerCollectionType().type)
    }

    // Captures the generic response type for Gson.
    private class BannerCollectionType : TypeToken<PagedResponse<Banner>>()

    /**
     * One parser of this type fits every Comic store, because they all decode the same
     * PagedResponse<Comic> shape.
     */
    fun createComicParser(gson: Gson): Parser<BufferedSource, PagedResponse<Comic>> {
        return GsonParserFactory.createSourceParser(gson, ComicCollectionType().type)
    }

    private class ComicCollectionType : TypeToken<PagedResponse<Comic>>()

    fun createChallengeParser(gson: Gson): Parser<BufferedSource, PagedResponse<ContestComic>> {
        return GsonParserFactory.createSourceParser(gson, ChallengeCollectionType().type)
    }

    private class ChallengeCollectionType : TypeToken<PagedResponse<ContestComic>>()

    /**
     * Type arguments are key, raw and parsed type in that order: the fetcher supplies bytes for a
     * BarCode, the persister keeps the raw source and the parser decodes it into the result that
     * open() exposes.
     */
    fun createBannerStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<Banner>>,
                          persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Banner>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Banner>>().fetcher(BannerFetcher(api)).parser(parser).persister(persister).open()
    }

    private class BannerFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        /**
         * Only barCode.params is sent with the request.
         */
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchBanners(barCode.params)
        }
    }

    /**
     * Same pipeline as the banner store; only the fetcher and the element type differ.
     */
    fun createEditorChoiceStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<Comic>>,
                                persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>().fetcher(EditorChoiceFetcher(api)).parser(parser).persister(persister).open()
    }

    private class EditorChoiceFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchEditorsChoice(barCode.params)
        }
    }

    fun createPremiumHomeStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<Comic>>,
                               persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>().fetcher(PremiumHomeFetcher(api)).parser(parser).persister(persister).open()
    }

    private class PremiumHomeFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchComics(barCode.params)
        }
    }

    fun createComingSoonStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<Comic>>,
                              persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>().fetcher(ComingSoonFetcher(api)).parser(parser).persister(persister).open()
    }

    private class ComingSoonFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchTrending(barCode.params)
        }
    }

    fun createNewReleaseStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<Comic>>,
                              persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>().fetcher(NewReleaseFetcher(api)).parser(parser).persister(persister).open()
    }

    private class NewReleaseFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchComingSoon(barCode.params)
        }
    }

    fun createTrendingStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<Comic>>,
                            persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<Comic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<Comic>>().fetcher(TrendingFetcher(api)).parser(parser).persister(persister).open()
    }

    private class TrendingFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchNewRelease(barCode.params)
        }
    }

    /**
     * Uses the ContestComic parser, since challenge entries decode to a different model from the
     * comic rows.
     */
    fun createChallengeStore(api: HomeApi, parser: Parser<BufferedSource, PagedResponse<ContestComic>>,
                             persister: Persister<BufferedSource, BarCode>): Store<PagedResponse<ContestComic>, BarCode> {
        return StoreBuilder.parsedWithKey<BarCode, BufferedSource, PagedResponse<ContestComic>>().fetcher(ChallengeFetcher(api)).parser(parser).persister(persister).open()
    }

    private class ChallengeFetcher internal constructor(private val api: HomeApi) : Fetcher<BufferedSource, BarCode> {
        override fun fetch(barCode: BarCode): Single<BufferedSource> {
            return api.fetchChallenge(barCode.params)
        }
    }

    /**
     * Five of these stores share the exact type Store<PagedResponse<Comic>, BarCode>, so
     * HomePresenter receives them by position: swapping two still compiles but sends one section's
     * data to another.
     */
    fun createHomePresenter(bannerStore: Store<PagedResponse<Banner>, BarCode>,
                            editorChoiceStore: Store<PagedResponse<Comic>, BarCode>,
                            premiumHomeStore: Store<PagedResponse<Comic>, BarCode>,
                            comingSoonStore: Store<PagedResponse<Comic>, BarCode>,
                            newReleaseStore: Store<PagedResponse<Comic>, BarCode>,
                            trendingStore: Store<PagedResponse<Comic>, BarCode>,
                            challengeStore: Store<PagedResponse<ContestComic>, BarCode>,
                            mApi: HomeApi,
                            session: Session,
                            schedulerTransformers: SchedulerTransformers,
                            zalbetecServerRestInterface: ServicesApi): HomeContract.HomePresenterContract {
        return HomePresenter(bannerStore,
                editorChoiceStore,
                premiumHomeStore,
                comingSoonStore,
                newReleaseStore,
                trendingStore,
                challengeStore,
                mApi,
                session,
                schedulerTransformers,
                zalbetecServerRestInterface)
    }

}
