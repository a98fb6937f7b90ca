/*
 * Builds the paged ContestComic Store for the by-genre challenge screen. It takes a ChallengeApi,
 * a Parser and a Persister from their providers and passes them, in that order, to
 * ChallengeModule.createStore. get() delegates to the static provideCacheStore, so both paths run
 * the same null check. create only wraps the four arguments and builds nothing.
 */
package com.zalbetec.comics.presentation.challenge.bygenre;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Combines the API, the Parser that StoreFactory supplies and a Persister fetcher into the Store store type
 * that RepositoryFactory consumes.
 */
public final class CacheStoreFactory implements Factory<Store<PagedResponse<ContestComic>, BarCode>> {
  private final ChallengeModule module;

  private final Provider<ChallengeApi> genreProvider;

  /**
   * Supplies the Parser from BufferedSource to a PagedResponse of ContestComic, which is the third
   * argument to createStore.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<ContestComic>>> storeProvider;

  /**
   * Supplies the BarCode-keyed Persister of BufferedSource, which is passed last to createStore.
   */
  private final Provider<Persister<BufferedSource, BarCode>> fetcherProvider;

  public CacheStoreFactory(ChallengeModule module,
      Provider<ChallengeApi> genreProvider,
      Provider<Parser<BufferedSource, PagedResponse<ContestComic>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> fetcherProvider) {
    this.module = module;
    this.genreProvider = genreProvider;
    this.storeProvider = storeProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public Store<PagedResponse<ContestComic>, BarCode> get() {
    // Each call asks all three providers again and makes a new createStore call, because this
    // factory keeps no Store between calls.
    return provideCacheStore( module, genreProvider.get(), storeProvider.get(), fetcherProvider.get() );
  }

  public static CacheStoreFactory create(ChallengeModule module, Provider<ChallengeApi> genreProvider,
      Provider<Parser<BufferedSource, PagedResponse<ContestComic>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> fetcherProvider) {
    return new CacheStoreFactory(module, genreProvider, storeProvider, fetcherProvider);
  }

  public static Store<PagedResponse<ContestComic>, BarCode> provideCacheStore(ChallengeModule module,
      ChallengeApi genre, Parser<BufferedSource, PagedResponse<ContestComic>> store,
      Persister<BufferedSource, BarCode> fetcher) {
    // If createStore returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of handing null to the injector.
    return Preconditions.checkNotNull(module.createStore(genre, store, fetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
