/*
 * Creates the UnlockEpisodeFailedApi for the failed-unlock dialog by passing Retrofit to
 * UnlockEpisodeFailedDialogModule.providePointsServerInterface. get() resolves Retrofit on each
 * call and delegates to the static provideApi, leaving any reuse of the resulting interface to the
 * module.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UnlockEpisodeFailedDialogApiFactory implements Factory<UnlockEpisodeFailedApi> {
    private final UnlockEpisodeFailedDialogModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UnlockEpisodeFailedDialogApiFactory(UnlockEpisodeFailedDialogModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UnlockEpisodeFailedApi get() {
        return provideApi(module, retrofitProvider.get());
    }

    public static UnlockEpisodeFailedDialogApiFactory create(UnlockEpisodeFailedDialogModule module,
            Provider<Retrofit> retrofitProvider) {
        return new UnlockEpisodeFailedDialogApiFactory(module, retrofitProvider);
    }

    public static UnlockEpisodeFailedApi provideApi(UnlockEpisodeFailedDialogModule instance,
            Retrofit retrofit) {
        // The module's result must be non-null. A null throws NullPointerException with this
        // message rather than being returned.
        return Preconditions.checkNotNull(instance.providePointsServerInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
