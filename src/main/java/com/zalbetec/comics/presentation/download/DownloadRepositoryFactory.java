/*
 * Dagger factory for the chapter list API: each get fetches a Retrofit from the provider and hands
 * it to DownloadModule.provideChapterApi. A null from the module is rejected by checkNotNull,
 * which throws with the given message instead of returning it.
 */
package com.zalbetec.comics.presentation.download;

import com.zalbetec.comics.data.repository.api.ChapterListApi;

import retrofit2.Retrofit;

public final class DownloadRepositoryFactory implements dagger.internal.Factory {
    private final DownloadModule module;

    private final javax.inject.Provider<Retrofit> provider;

    @Override
    public Object get() {
        return getRepository();
    }

    public DownloadRepositoryFactory(DownloadModule module, javax.inject.Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ChapterListApi getRepository() {
        // Nothing is cached here, so each call asks the module again.
        return provideRepository(module, provider.get());
    }

    public static DownloadRepositoryFactory create(DownloadModule module, javax.inject.Provider<Retrofit> provider) {
        return new DownloadRepositoryFactory(module, provider);
    }

    public static ChapterListApi provideRepository(DownloadModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(module.provideChapterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
