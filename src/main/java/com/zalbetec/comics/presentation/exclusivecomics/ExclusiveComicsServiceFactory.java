/*
 * Supplies ExclusiveComicsRestInterface by passing a Retrofit from retrofitProvider to
 * ExclusiveComicsModule.provideRestInterface on each get(), and throws a NullPointerException if
 * the module returns null.
 */
package com.zalbetec.comics.presentation.exclusivecomics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ExclusiveComicsServiceFactory implements Factory {
    private final ExclusiveComicsModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ExclusiveComicsServiceFactory(ExclusiveComicsModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override 
    public Object get() {
        return provideRestInterface();
    }

    public ExclusiveComicsRestInterface provideRestInterface() {
        // The Retrofit is fetched on every call; the instance method and the static one differ
        // only in where the Retrofit comes from.
        return provideRestInterface(module, retrofitProvider.get());
    }

    public static ExclusiveComicsServiceFactory create(ExclusiveComicsModule module, Provider<Retrofit> retrofitProvider) {
        return new ExclusiveComicsServiceFactory(module, retrofitProvider);
    }

    public static ExclusiveComicsRestInterface provideRestInterface(ExclusiveComicsModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(
            instance.provideRestInterface(retrofit), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
