/*
 * Builds the home presenter. The constructor only keeps one provider per dependency, and each
 * get() resolves all eleven providers and hands the results, with the module, to
 * module.createHomePresenter. Seven of those inputs are Store objects keyed by BarCode: five over
 * Comic pages, one over Banner pages and one over ContestComic pages. The result passes a non-null
 * check before it is returned, and nothing is cached between calls.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds providers rather than resolved values, so no dependency is created when the factory itself
 * is built; resolution waits until get() runs.
 */
public final class HomePresenterFactory implements Factory<HomeContract.HomePresenterContract> {
    private final HomeModule module;

    /**
     * Unlike the five Comic stores below, this provider yields pages of Banner, while bannerStore
     * further down yields pages of ContestComic.
     */
    private final Provider<Store<PagedResponse<Banner>, BarCode>> trendingStore;

    private final Provider<Store<PagedResponse<Comic>, BarCode>> latestStore;

    private final Provider<Store<PagedResponse<Comic>, BarCode>> popularStore;

    private final Provider<Store<PagedResponse<Comic>, BarCode>> rankingStore;

    private final Provider<Store<PagedResponse<Comic>, BarCode>> genreStore;

    private final Provider<Store<PagedResponse<Comic>, BarCode>> newStore;

    private final Provider<Store<PagedResponse<ContestComic>, BarCode>> bannerStore;

    private final Provider<HomeApi> homeRepository;

    /**
     * Go by the types here: schedulers supplies a Session, analytics a SchedulerTransformers and
     * preferences a ServicesApi, and each is passed on purely by position.
     */
    private final Provider<Session> schedulers;

    private final Provider<SchedulerTransformers> analytics;

    private final Provider<ServicesApi> preferences;

    /**
     * Only stores the references. No provider is called and nothing is null-checked here, so a
     * null provider surfaces as a NullPointerException on the first get().
     */
    public HomePresenterFactory(HomeModule module, Provider<Store<PagedResponse<Banner>, BarCode>> trendingStore,
                                Provider<Store<PagedResponse<Comic>, BarCode>> latestStore, Provider<Store<PagedResponse<Comic>, BarCode>> popularStore,
                                Provider<Store<PagedResponse<Comic>, BarCode>> rankingStore, Provider<Store<PagedResponse<Comic>, BarCode>> genreStore,
                                Provider<Store<PagedResponse<Comic>, BarCode>> newStore, Provider<Store<PagedResponse<ContestComic>, BarCode>> bannerStore,
                                Provider<HomeApi> homeRepository, Provider<Session> schedulers, Provider<SchedulerTransformers> analytics, Provider<ServicesApi> preferences) {
        this.module = module;

        this.trendingStore = trendingStore;

        this.latestStore = latestStore;

        this.popularStore = popularStore;

        this.rankingStore = rankingStore;

        this.genreStore = genreStore;

        this.newStore = newStore;

        this.bannerStore = bannerStore;

        this.homeRepository = homeRepository;

        this.schedulers = schedulers;

        this.analytics = analytics;

        this.preferences = preferences;
    }

    /**
     * Calls get() on every provider on each invocation. The five Comic store arguments share one
     * type, so the compiler cannot catch two of them being swapped; their order must match the
     * parameters of provideHome and, through it, those of createHomePresenter.
     */
    public HomeContract.HomePresenterContract createHome() {
        return provideHome(module, trendingStore
                .get(), latestStore.get(), popularStore.get(), rankingStore.get(), genreStore.get(), newStore.get(), bannerStore.get(), homeRepository
                .get(), schedulers.get(), analytics.get(), preferences.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the same providers in the same
     * order.
     */
    public static HomePresenterFactory create(HomeModule module, Provider<Store<PagedResponse<Banner>, BarCode>> trendingStore,
                                              Provider<Store<PagedResponse<Comic>, BarCode>> latestStore, Provider<Store<PagedResponse<Comic>, BarCode>> popularStore,
                                              Provider<Store<PagedResponse<Comic>, BarCode>> rankingStore, Provider<Store<PagedResponse<Comic>, BarCode>> genreStore,
                                              Provider<Store<PagedResponse<Comic>, BarCode>> newStore,
                                              Provider<Store<PagedResponse<ContestComic>, BarCode>> bannerStore, Provider<HomeApi> homeRepository,
                                              Provider<Session> schedulers, Provider<SchedulerTransformers> analytics, Provider<ServicesApi> preferences) {
        return new HomePresenterFactory(module, trendingStore, latestStore, popularStore, rankingStore, genreStore, newStore, bannerStore, homeRepository, schedulers, analytics, preferences);
    }

    /**
     * Static, so a caller that already holds resolved instances can build the presenter without a
     * factory instance; it only forwards them to the module.
     */
    public static HomeContract.HomePresenterContract provideHome(HomeModule module,
                                                                 Store<PagedResponse<Banner>, BarCode> trendingStore,
                                                                 Store<PagedResponse<Comic>, BarCode> latestStore,
                                                                 Store<PagedResponse<Comic>, BarCode> popularStore,
                                                                 Store<PagedResponse<Comic>, BarCode> rankingStore,
                                                                 Store<PagedResponse<Comic>, BarCode> genreStore,
                                                                 Store<PagedResponse<Comic>, BarCode> newStore,
                                                                 Store<PagedResponse<ContestComic>, BarCode> bannerStore,
                                                                 HomeApi homeRepository, Session schedulers, SchedulerTransformers analytics, ServicesApi preferences) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message
        // when the module returns null, and otherwise returns the presenter unchanged.
        return Preconditions.checkNotNull(module.createHomePresenter(trendingStore, latestStore, popularStore, rankingStore, genreStore, newStore,bannerStore, homeRepository, schedulers, analytics, preferences),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call runs createHome again, so every call asks the module for a presenter built from
     * freshly resolved dependencies.
     */
    @Override
    public HomeContract.HomePresenterContract get() {
        return createHome();
    }
}
