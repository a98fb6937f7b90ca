/*
 * Supplies the exclusive-unlock Store of paged chapter responses keyed by BarCode by calling
 * UnlockEpisodeExclusiveModule.provideStore. Its parser input has the same Parser<BufferedSource,
 * PagedResponse<ChapterResponse>> type that UnlockEpisodeExclusiveStoreFactory returns. Its Store
 * output has the type that UnlockEpisodeExclusivePresenterFactory asks for, so the types line up
 * from Gson through to the presenter. The static provideUnlockStore holds the module call and the
 * null check, and get() only hands it resolved values.
 */
package com.zalbetec.comics.presentation.unlockepisodeexclusive;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the BarCode-keyed Store from three inputs: the api, the parser and the Persister value. It
 * calls the module on each get(), so this class keeps no Store between calls.
 */
public final class UnlockEpisodeExclusiveCachedStoreFactory implements Factory<Store<PagedResponse<ChapterResponse>, BarCode>> {
    private final UnlockEpisodeExclusiveModule module;

    private final Provider<UnlockEpisodeApi> apiProvider;

    /**
     * Yields the Parser that turns a BufferedSource into a PagedResponse of ChapterResponse. It is
     * passed to the module as the second argument.
     */
    private final Provider<Parser<okio.BufferedSource, PagedResponse<ChapterResponse>>> episodeStoreProvider;

    /**
     * Yields the BarCode-keyed Persister for raw BufferedSource data, passed third to
     * provideStore.
     */
    private final Provider<Persister<okio.BufferedSource, BarCode>> unlockStoreProvider;

    public UnlockEpisodeExclusiveCachedStoreFactory(UnlockEpisodeExclusiveModule module,
            Provider<UnlockEpisodeApi> apiProvider,
            Provider<Parser<okio.BufferedSource, PagedResponse<ChapterResponse>>> episodeStoreProvider,
            Provider<Persister<okio.BufferedSource, BarCode>> unlockStoreProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.episodeStoreProvider = episodeStoreProvider;
        this.unlockStoreProvider = unlockStoreProvider;
    }

    @Override
    public Store<PagedResponse<ChapterResponse>, BarCode> get() {
        // Providers are resolved in argument order: api, then parser, then Persister value.
        return provideUnlockStore(module, apiProvider.get(), episodeStoreProvider.get(), unlockStoreProvider.get());
    }

    public static UnlockEpisodeExclusiveCachedStoreFactory create(UnlockEpisodeExclusiveModule module,
            Provider<UnlockEpisodeApi> apiProvider,
            Provider<Parser<okio.BufferedSource, PagedResponse<ChapterResponse>>> episodeStoreProvider,
            Provider<Persister<okio.BufferedSource, BarCode>> unlockStoreProvider) {
        return new UnlockEpisodeExclusiveCachedStoreFactory(module, apiProvider, episodeStoreProvider, unlockStoreProvider);
    }

    public static Store<PagedResponse<ChapterResponse>, BarCode> provideUnlockStore(UnlockEpisodeExclusiveModule instance,
            UnlockEpisodeApi api,
            Parser<okio.BufferedSource, PagedResponse<ChapterResponse>> episodeStore,
            Persister<okio.BufferedSource, BarCode> unlockStore) {
        // A null Store from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideStore(api, episodeStore, unlockStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
