/*
 * Turns a Retrofit instance into the ChapterApi used by the unlock-episode dialog by calling
 * UnlockEpisodeModule.provideChapterRestInterface. get() resolves the Retrofit provider on every
 * call and hands it to the public static provideRepository. Code that already holds a Retrofit can
 * call provideRepository directly.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog;

import com.zalbetec.comics.data.repository.api.ChapterApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UnlockEpisodeDialogRepositoryFactory implements Factory<ChapterApi> {
    private final UnlockEpisodeModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UnlockEpisodeDialogRepositoryFactory(UnlockEpisodeModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ChapterApi get() {
        return provideRepository(module, retrofitProvider.get());
    }

    public static UnlockEpisodeDialogRepositoryFactory create(UnlockEpisodeModule module,
            Provider<Retrofit> retrofitProvider) {
        return new UnlockEpisodeDialogRepositoryFactory(module, retrofitProvider);
    }

    public static ChapterApi provideRepository(UnlockEpisodeModule instance, Retrofit retrofit) {
        // A null ChapterApi from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideChapterRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
