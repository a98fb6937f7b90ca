/*
 * Gives the Store setup its parser: each get() takes a Gson and lets the module build the parser.
 * The static provideParser serves callers that already hold a Gson, and create only stores the
 * providers.
 */
package com.zalbetec.comics.presentation.exclusivecomics;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the parser the store uses, typed Parser<BufferedSource, PagedResponse<Comic>>. It is
 * built by the module from the Gson taken from gsonProvider.
 */
public final class ExclusiveComicsStoreFactory implements Factory {
    private final ExclusiveComicsModule module;
    private final Provider<Gson> gsonProvider;

    public ExclusiveComicsStoreFactory(ExclusiveComicsModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override 
    public Object get() {
        return provideParser();
    }

    public com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> provideParser() { 
        // Gson is fetched on every call, and the module decides whether the parser is new each
        // time.
        return provideParser(module, gsonProvider.get());
    }

    public static ExclusiveComicsStoreFactory create(ExclusiveComicsModule module, Provider<Gson> gsonProvider){
        return new ExclusiveComicsStoreFactory(module, gsonProvider);

    }

    public static com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> provideParser(
            ExclusiveComicsModule instance,
            Gson gson) {
        // A null parser from the module fails here with this message instead of later where the
        // parser is used.
        return Preconditions.checkNotNull(
                instance.provideParser(gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
