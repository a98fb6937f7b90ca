package com.zalbetec.comics.data.module;

import com.zalbetec.comics.data.repository.api.ComicLogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.r;

public final class RepositoryProvider implements Factory {

    private final Provider<r> retrofitProvider;

    public RepositoryProvider(Provider<r> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideRepository();
    }

    public ComicLogApi provideRepository() {
        // The retrofit instance is fetched from its provider on each call and passed straight to
        // BiModule.
        return createRepository(retrofitProvider.get());
    }

    public static RepositoryProvider create(Provider<r> retrofitProvider) {
        return new RepositoryProvider(retrofitProvider);
    }

    public static ComicLogApi createRepository(r retrofit) {
        // Throws NullPointerException if BiModule.provideRepository returns null.
        return Preconditions.checkNotNull(BiModule.provideRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
