package com.zalbetec.comics.presentation.download;

import com.zalbetec.comics.data.repository.api.ChapterListApi;

import retrofit2.r;

/**
 * Factory that builds a ChapterListApi from the module and a Retrofit provider.
 */
public final class DownloadRepositoryFactory implements dagger.a.c_2 {
    private final DownloadModule module;

    private final javax.a.a_2<r> provider;

    @Override
    public Object b() {
        return getRepository();
    }

    public DownloadRepositoryFactory(DownloadModule module, javax.a.a_2<r> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Takes a Retrofit from the provider on each call and passes it to the module.
     */
    public ChapterListApi getRepository() {
        return provideRepository(module, provider.b());
    }

    public static DownloadRepositoryFactory create(DownloadModule module, javax.a.a_2<r> provider) {
        return new DownloadRepositoryFactory(module, provider);
    }

    public static ChapterListApi provideRepository(DownloadModule module, r retrofit) {
        return dagger.a.g.a(module.provideChapterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
