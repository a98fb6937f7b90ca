/*
 * Supplies a ComicLogApi that BiModule builds from the Retrofit instance returned by the injected
 * provider, and refuses a null result. Unlike the stateless singleton factories, create() here
 * makes a new factory on each call.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.data.repository.api.ComicLogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RepositoryProvider implements Factory {

    private final Provider<Retrofit> retrofitProvider;

    public RepositoryProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideRepository();
    }

    public ComicLogApi provideRepository() {
        // Retrofit is fetched from the provider on every call, so this factory adds no caching of
        // its own.
        return createRepository(retrofitProvider.get());
    }

    public static RepositoryProvider create(Provider<Retrofit> retrofitProvider) {
        return new RepositoryProvider(retrofitProvider);
    }

    public static ComicLogApi createRepository(Retrofit retrofit) {
        return Preconditions.checkNotNull(BiModule.provideRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
