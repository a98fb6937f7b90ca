/*
 * Produces the UnlockEpisodeApi for the exclusive-unlock screen by passing a Retrofit to
 * UnlockEpisodeExclusiveModule.provideApi. get() resolves Retrofit each time and defers to the
 * static provideApi, so the module, not this class, decides whether instances are shared.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UnlockEpisodeExclusiveApiFactory implements Factory<UnlockEpisodeApi> {
    private final UnlockEpisodeExclusiveModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UnlockEpisodeExclusiveApiFactory(UnlockEpisodeExclusiveModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UnlockEpisodeApi get() {
        return provideApi(module, retrofitProvider.get());
    }

    public static UnlockEpisodeExclusiveApiFactory create(UnlockEpisodeExclusiveModule module,
            Provider<Retrofit> retrofitProvider) {
        return new UnlockEpisodeExclusiveApiFactory(module, retrofitProvider);
    }

    public static UnlockEpisodeApi provideApi(UnlockEpisodeExclusiveModule instance, Retrofit retrofit) {
        // Rejects a null result with a NullPointerException carrying this message instead of
        // returning it.
        return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
