/*
 * Supplies the Store of exclusive comic pages keyed by BarCode: get() takes the REST interface, a
 * parser from BufferedSource to PagedResponse<Comic> and a persister of BufferedSource keyed by
 * BarCode, then passes all three to ExclusiveComicsModule.provideStore. The static
 * provideRepository does the same with ready objects. Each get() asks every provider again, and a
 * null store from the module throws a NullPointerException.
 */
package com.zalbetec.comics.presentation.exclusivecomics;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExclusiveComicsRepositoryFactory implements Factory {
    private final ExclusiveComicsModule module;
    /**
     * Same type that ExclusiveComicsServiceFactory returns from Retrofit.
     */
    private final Provider<ExclusiveComicsRestInterface> restInterfaceProvider;
    /**
     * The parser's input type okio.BufferedSource must be the same as the persister's value type, so both handle
     * the same raw data.
     */
    private final Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> parserProvider;
    /**
     * Uses BarCode as its key, the same key type as the returned Store, and
     * ExclusiveComicsStoreFactory returns the matching parser type.
     */
    private final Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider;

    public ExclusiveComicsRepositoryFactory(
            ExclusiveComicsModule module,
            Provider<ExclusiveComicsRestInterface> restInterfaceProvider,
            Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> parserProvider,
            Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider) {
        this.module = module;
        this.restInterfaceProvider = restInterfaceProvider;
        this.parserProvider = parserProvider;
        this.persisterProvider = persisterProvider;
    }

    @Override 
    public Object get() {
        return provideRepository();
    }

    public Store<PagedResponse<Comic>, BarCode> provideRepository() {
        // Providers are read in the module's parameter order: rest interface, parser, persister.
        return provideRepository(module, 
                restInterfaceProvider.get(),
                parserProvider.get(),
                persisterProvider.get());
    }

    public static ExclusiveComicsRepositoryFactory create(
            ExclusiveComicsModule module,
            Provider<ExclusiveComicsRestInterface> restInterfaceProvider,
            Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> parserProvider,
            Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider) {
        return new ExclusiveComicsRepositoryFactory(module, restInterfaceProvider, parserProvider, persisterProvider);
    }

    public static Store<PagedResponse<Comic>, BarCode> provideRepository(
            ExclusiveComicsModule instance,
            ExclusiveComicsRestInterface restInterface,
            com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> parser,
            com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode> persister) {
        // checkNotNull throws a NullPointerException with this message instead of returning a null
        // Store to the caller.
        return Preconditions.checkNotNull(
                instance.provideStore(restInterface, parser, persister),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
