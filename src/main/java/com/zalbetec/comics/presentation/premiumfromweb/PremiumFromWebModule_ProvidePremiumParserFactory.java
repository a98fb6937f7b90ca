/*
 * Wraps PremiumFromWebModule.providePremiumParser in Dagger's Factory contract so the premium
 * Store's parser can be obtained on demand. Each get() reads Gson from its provider and passes it,
 * together with the stored module, to the static providePremiumParser.
 */
package com.zalbetec.comics.presentation.premiumfromweb;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.commons.data.DataResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the parser that turns okio.BufferedSource into a DataResponse of Premium. PremiumFromWebModule builds
 * it from the Gson instance.
 */
public final class PremiumFromWebModule_ProvidePremiumParserFactory implements Factory<Parser<okio.BufferedSource, DataResponse<Premium>>> {

    private final PremiumFromWebModule module;

    /**
     * Gson is resolved on each get() call rather than at construction.
     */
    private final Provider<Gson> gsonProvider;

    public PremiumFromWebModule_ProvidePremiumParserFactory(PremiumFromWebModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Parser<okio.BufferedSource, DataResponse<Premium>> get() {
        // The result type matches the parser slot of
        // PremiumFromWebModule_ProvidePremiumStoreFactory, so this factory can feed it.
        return providePremiumParser(module, gsonProvider.get());
    }

    public static PremiumFromWebModule_ProvidePremiumParserFactory create(PremiumFromWebModule module, Provider<Gson> gsonProvider) {
        return new PremiumFromWebModule_ProvidePremiumParserFactory(module, gsonProvider);
    }

    public static Parser<okio.BufferedSource, DataResponse<Premium>> providePremiumParser(PremiumFromWebModule instance, Gson gson) {
        // A null parser from the module makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.providePremiumParser(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
