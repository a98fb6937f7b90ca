/*
 * Provides the premium Store by reading three dependencies from providers on each get(): the
 * PremiumFromWebRestInterface, the Parser and the Persister. The static providePremiumStore passes
 * them unchanged to PremiumFromWebModule.providePremiumStore and rejects a null result. Its API
 * and parser provider types match the outputs of PremiumFromWebModule_ProvidePremiumApiFactory and
 * PremiumFromWebModule_ProvidePremiumParserFactory, so those factories chain into this one.
 */
package com.zalbetec.comics.presentation.premiumfromweb;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the premium Store from PremiumApi, the parser and the persister. The parser and
 * persister both use okio.BufferedSource as their raw type, and the type parameters keep the two in agreement.
 */
public final class PremiumFromWebModule_ProvidePremiumStoreFactory implements Factory<Store<DataResponse<Premium>, BarCode>> {

    private final PremiumFromWebModule module;

    /**
     * Fed by a Factory of PremiumFromWebRestInterface, such as
     * PremiumFromWebModule_ProvidePremiumApiFactory.
     */
    private final Provider<PremiumFromWebRestInterface> premiumApiProvider;

    /**
     * Its output, DataResponse<Premium>, is the Store's value type.
     */
    private final Provider<Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider;

    /**
     * Keyed by BarCode, the same key type the Store uses.
     */
    private final Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider;

    public PremiumFromWebModule_ProvidePremiumStoreFactory(PremiumFromWebModule module, Provider<PremiumFromWebRestInterface> premiumApiProvider, Provider<Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider, Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
        this.module = module;
        this.premiumApiProvider = premiumApiProvider;
        this.parserProvider = parserProvider;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public Store<DataResponse<Premium>, BarCode> get() {
        // Dependencies are read in the order premiumApi, parser, persister each time get() runs,
        // and providePremiumStore is invoked again on every call.
        return providePremiumStore(module, premiumApiProvider.get(), parserProvider.get(), persisterProvider.get());
    }

    public static PremiumFromWebModule_ProvidePremiumStoreFactory create(PremiumFromWebModule module, Provider<PremiumFromWebRestInterface> premiumApiProvider, Provider<Parser<okio.BufferedSource, DataResponse<Premium>>> parserProvider, Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
        return new PremiumFromWebModule_ProvidePremiumStoreFactory(module, premiumApiProvider, parserProvider, persisterProvider);
    }

    public static Store<DataResponse<Premium>, BarCode> providePremiumStore(PremiumFromWebModule instance, PremiumFromWebRestInterface premiumApi, Parser<okio.BufferedSource, DataResponse<Premium>> parser, Persister<okio.BufferedSource, BarCode> persister) {
        // If providePremiumStore returns null, checkNotNull throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.providePremiumStore(premiumApi, parser, persister), "Cannot return null from a non-@Nullable @Provides method");
    }
}
