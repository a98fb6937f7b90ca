/*
 * Builds the Parser that converts a BufferedSource into a PagedResponse of ChapterResponse by
 * giving a Gson to UnlockEpisodeExclusiveModule.provideParser. get() resolves Gson and forwards to
 * the static provideStore, which returns that Parser. Its output type is the parser input expected
 * by UnlockEpisodeExclusiveCachedStoreFactory.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnlockEpisodeExclusiveStoreFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<ChapterResponse>>> {
    private final UnlockEpisodeExclusiveModule module;

    private final Provider<Gson> gsonProvider;

    public UnlockEpisodeExclusiveStoreFactory(UnlockEpisodeExclusiveModule module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Parser<okio.BufferedSource, PagedResponse<ChapterResponse>> get() {
        return provideStore(module, gsonProvider.get());
    }

    public static UnlockEpisodeExclusiveStoreFactory create(UnlockEpisodeExclusiveModule module,
            Provider<Gson> gsonProvider) {
        return new UnlockEpisodeExclusiveStoreFactory(module, gsonProvider);
    }

    public static Parser<okio.BufferedSource, PagedResponse<ChapterResponse>> provideStore(UnlockEpisodeExclusiveModule instance,
            Gson gson) {
        // Null from provideParser becomes a NullPointerException with this message, so callers
        // never get a null parser.
        return Preconditions.checkNotNull(instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
