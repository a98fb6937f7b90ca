/*
 * Supplies the PointsApi used by the point-history screen by passing the Retrofit from its
 * provider to PointHistoryModule.providePointApi on every get(). It is separate from the
 * PointsModule factory of the same type, and each delegates to its own module.
 */
package com.zalbetec.comics.presentation.pointshistory;

import com.zalbetec.comics.data.repository.api.PointsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PointHistoryModule_ProvidePointsApiFactory implements Factory<PointsApi> {

    private final PointHistoryModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PointHistoryModule_ProvidePointsApiFactory(PointHistoryModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PointsApi get() {
        // Retrofit is fetched per call, so the provider decides whether the instance is shared.
        return providePointsApi(module, retrofitProvider.get());
    }

    public static PointHistoryModule_ProvidePointsApiFactory create(PointHistoryModule module, Provider<Retrofit> retrofitProvider) {
        return new PointHistoryModule_ProvidePointsApiFactory(module, retrofitProvider);
    }

    public static PointsApi providePointsApi(PointHistoryModule instance, Retrofit retrofit) {
        // Null from providePointApi makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.providePointApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
