package com.zalbetec.comics.service.download;

import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.util.helper.StoreKey;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import com.nytimes.android.external.store3.a.a.h;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Dagger factory that builds the chapter store from the module's provideStore. This factory keeps
 * no instance of its own.
 */
public final class ChapterStoreFactory implements Factory<h<DataResponse<ChapterResponse>, StoreKey>> {
    private final DownloadModule module;
    private final Provider<ChapterApi> chapterApiProvider;
    private final Provider<d_2<BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider;
    private final Provider<e_2<BufferedSource, StoreKey>> chapterCacheProvider;

    public ChapterStoreFactory(
            DownloadModule module,
            Provider<ChapterApi> chapterApiProvider,
            Provider<d_2<BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider,
            Provider<e_2<BufferedSource, StoreKey>> chapterCacheProvider) {
        this.module = module;
        this.chapterApiProvider = chapterApiProvider;
        this.chapterStoreProvider = chapterStoreProvider;
        this.chapterCacheProvider = chapterCacheProvider;
    }

    @Override
    public h<DataResponse<ChapterResponse>, StoreKey> get() {
        // Every get() asks each provider again and calls the module again.
        return provideStore(
                module,
                chapterApiProvider.get(),
                chapterStoreProvider.get(),
                chapterCacheProvider.get());
    }

    public static ChapterStoreFactory create(
            DownloadModule module,
            Provider<ChapterApi> chapterApiProvider,
            Provider<d_2<BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider,
            Provider<e_2<BufferedSource, StoreKey>> chapterCacheProvider) {
        return new ChapterStoreFactory(module, chapterApiProvider, chapterStoreProvider, chapterCacheProvider);
    }

    public static h<DataResponse<ChapterResponse>, StoreKey> provideStore(
            DownloadModule instance,
            ChapterApi chapterApi,
            d_2<BufferedSource, DataResponse<ChapterResponse>> chapterStore,
            e_2<BufferedSource, StoreKey> chapterCache) {
        // Dagger contract: a non-@Nullable @Provides method must not return null, so a null from
        // the module fails here instead of at the injection site.
        return Preconditions.checkNotNull(
                instance.provideStore(chapterApi, chapterStore, chapterCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
