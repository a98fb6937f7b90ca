/*
 * Supplies a PointsApi by passing the Retrofit instance from its provider to
 * PointsModule.providePointApi on every get() call. The static create method and the constructor
 * build the same factory. The static providePointsApi lets a caller supply a Retrofit directly
 * without going through a provider.
 */
package com.zalbetec.comics.presentation.points;

import com.zalbetec.comics.data.repository.api.PointsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PointsModule_ProvidePointsApiFactory implements Factory<PointsApi> {

    private final PointsModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PointsModule_ProvidePointsApiFactory(PointsModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PointsApi get() {
        // Retrofit is resolved here on each call, not at construction.
        return providePointsApi(module, retrofitProvider.get());
    }

    public static PointsModule_ProvidePointsApiFactory create(PointsModule module, Provider<Retrofit> retrofitProvider) {
        return new PointsModule_ProvidePointsApiFactory(module, retrofitProvider);
    }

    public static PointsApi providePointsApi(PointsModule instance, Retrofit retrofit) {
        // A null from the module method makes checkNotNull throw NullPointerException with this
        // message instead of returning it.
        return Preconditions.checkNotNull(instance.providePointApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
