/*
 * Provides the point-history Store by reading three dependencies from providers on each get(): the
 * PointsApi, the Parser and the Persister. The static provideStore passes them unchanged to
 * PointHistoryModule.provideStore and rejects a null result. The Parser and PointsApi provider
 * types match PointHistoryModule_ProvideParserFactory and
 * PointHistoryModule_ProvidePointsApiFactory, so those factories can be chained into this one.
 */
package com.zalbetec.comics.presentation.pointshistory;

import com.zalbetec.comics.data.model.PointHistory;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the point-history Store from PointsApi, the parser and the persister. The parser and
 * persister both use okio.BufferedSource as their raw type, and the type parameters keep the two in agreement.
 */
public final class PointHistoryModule_ProvideStoreFactory implements Factory<Store<PagedResponse<PointHistory>, BarCode>> {

    private final PointHistoryModule module;

    private final Provider<PointsApi> pointsApiProvider;

    /**
     * Its output, PagedResponse<PointHistory>, is the Store's value type.
     */
    private final Provider<Parser<okio.BufferedSource, PagedResponse<PointHistory>>> parserProvider;

    /**
     * Keyed by BarCode, the same key type the Store uses.
     */
    private final Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider;

    public PointHistoryModule_ProvideStoreFactory(PointHistoryModule module, Provider<PointsApi> pointsApiProvider, Provider<Parser<okio.BufferedSource, PagedResponse<PointHistory>>> parserProvider, Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
        this.module = module;
        this.pointsApiProvider = pointsApiProvider;
        this.parserProvider = parserProvider;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public Store<PagedResponse<PointHistory>, BarCode> get() {
        // Dependencies are read in the order pointsApi, parser, persister each time get() runs,
        // and provideStore is invoked again on every call.
        return provideStore(module, pointsApiProvider.get(), parserProvider.get(), persisterProvider.get());
    }

    public static PointHistoryModule_ProvideStoreFactory create(PointHistoryModule module, Provider<PointsApi> pointsApiProvider, Provider<Parser<okio.BufferedSource, PagedResponse<PointHistory>>> parserProvider, Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
        return new PointHistoryModule_ProvideStoreFactory(module, pointsApiProvider, parserProvider, persisterProvider);
    }

    public static Store<PagedResponse<PointHistory>, BarCode> provideStore(PointHistoryModule instance, PointsApi pointsApi, Parser<okio.BufferedSource, PagedResponse<PointHistory>> parser, Persister<okio.BufferedSource, BarCode> persister) {
        // If provideStore returns null, checkNotNull throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideStore(pointsApi, parser, persister), "Cannot return null from a non-@Nullable @Provides method");
    }
}
