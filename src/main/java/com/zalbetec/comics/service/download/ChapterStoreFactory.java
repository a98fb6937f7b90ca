/*
 * Builds the chapter Store for Dagger. Each get() takes the chapter API, the response parser and
 * the BufferedSource persister from their providers and hands them to DownloadModule.provideStore,
 * which must not return null. The resulting store is keyed by BarCode and yields parsed
 * DataResponse<ChapterResponse> values.
 */
package com.zalbetec.comics.service.download;

import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class ChapterStoreFactory implements Factory<Store<DataResponse<ChapterResponse>, BarCode>> {
    private final DownloadModule module;
    private final Provider<ChapterApi> chapterApiProvider;
    /**
     * Supplies the Parser that turns raw BufferedSource chapter data into
     * DataResponse<ChapterResponse>.
     */
    private final Provider<Parser<BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider;
    private final Provider<Persister<BufferedSource, BarCode>> chapterCacheProvider;

    public ChapterStoreFactory(
            DownloadModule module,
            Provider<ChapterApi> chapterApiProvider,
            Provider<Parser<BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider,
            Provider<Persister<BufferedSource, BarCode>> chapterCacheProvider) {
        this.module = module;
        this.chapterApiProvider = chapterApiProvider;
        this.chapterStoreProvider = chapterStoreProvider;
        this.chapterCacheProvider = chapterCacheProvider;
    }

    @Override
    public Store<DataResponse<ChapterResponse>, BarCode> get() {
        return provideStore(
                module,
                chapterApiProvider.get(),
                chapterStoreProvider.get(),
                chapterCacheProvider.get());
    }

    /**
     * Static entry point that is equivalent to the constructor; it only wraps the given providers.
     */
    public static ChapterStoreFactory create(
            DownloadModule module,
            Provider<ChapterApi> chapterApiProvider,
            Provider<Parser<BufferedSource, DataResponse<ChapterResponse>>> chapterStoreProvider,
            Provider<Persister<BufferedSource, BarCode>> chapterCacheProvider) {
        return new ChapterStoreFactory(module, chapterApiProvider, chapterStoreProvider, chapterCacheProvider);
    }

    public static Store<DataResponse<ChapterResponse>, BarCode> provideStore(
            DownloadModule instance,
            ChapterApi chapterApi,
            Parser<BufferedSource, DataResponse<ChapterResponse>> chapterStore,
            Persister<BufferedSource, BarCode> chapterCache) {
        // If the module returns null, this throws NullPointerException with the message below
        // instead of passing null into the graph.
        return Preconditions.checkNotNull(
                instance.provideStore(chapterApi, chapterStore, chapterCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
