/*
 * Produces a Store of paged Comic results keyed by BarCode by resolving a HomeApi, a
 * BufferedSource-to-PagedResponse<Comic> parser and a BufferedSource persister and passing them to
 * module.createTrendingStore. Construction only keeps the providers; every get() resolves them
 * again, obtains a store from the module and fails with a NullPointerException if that store is
 * null.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrendingStoreFactory implements Factory<Store<PagedResponse<Comic>, BarCode>> {
    private final HomeModule module;

    private final Provider<HomeApi> homeRepository;

    /**
     * Parser turning a BufferedSource into a PagedResponse<Comic>, handed to the module unchanged.
     */
    private final Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> memoryStoreSource;

    /**
     * Persister of BufferedSource data keyed by BarCode, handed over together with the parser.
     */
    private final Provider<Persister<okio.BufferedSource, BarCode>> diskStoreSource;

    public TrendingStoreFactory(HomeModule module, Provider<HomeApi> homeRepository,
                                Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> memoryStoreSource, Provider<Persister<okio.BufferedSource, BarCode>> diskStoreSource) {
        this.module = module;

        this.homeRepository = homeRepository;

        this.memoryStoreSource = memoryStoreSource;

        this.diskStoreSource = diskStoreSource;
    }

    /**
     * Resolves the three providers on every call, in the order provideTrendingStore expects them.
     */
    public Store<PagedResponse<Comic>, BarCode> createStore() {
        return
                provideTrendingStore(module, homeRepository.get(), memoryStoreSource.get(), diskStoreSource.get());
    }

    public static TrendingStoreFactory create(HomeModule module, Provider<HomeApi> homeRepository,
                                              Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> memoryStoreSource,
                                              Provider<Persister<okio.BufferedSource, BarCode>> diskStoreSource) {
        return new TrendingStoreFactory(module, homeRepository, memoryStoreSource, diskStoreSource);
    }

    /**
     * Static, so callers holding resolved instances can build the store without a factory; it
     * forwards them to createTrendingStore.
     */
    public static Store<PagedResponse<Comic>, BarCode> provideTrendingStore(HomeModule module, HomeApi homeRepository,
                                                                        Parser<okio.BufferedSource, PagedResponse<Comic>> memoryStoreSource,
                                                                        Persister<okio.BufferedSource, BarCode> diskStoreSource) {
        // Dagger's checkNotNull throws a NullPointerException with this message when the module
        // returns null; otherwise it passes the store through.
        return Preconditions.checkNotNull(module.createTrendingStore(homeRepository, memoryStoreSource, diskStoreSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is cached: each call goes through createStore and the module again.
     */
    @Override
    public Store<PagedResponse<Comic>, BarCode> get() {
        return createStore();
    }
}
