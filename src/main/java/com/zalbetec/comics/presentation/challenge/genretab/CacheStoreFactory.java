/*
 * Builds the paged Genre Store for the genre tab screen. It takes an ApiService, a Parser and a
 * Persister from their providers and passes them, in that order, to
 * ChallengeGenreTabModule.createStore. get() delegates to the static provideCacheStore, so both
 * paths share the same null check. create only wraps the four arguments.
 */
package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.util.helper.ApiService;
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
 * Combines the ApiService, the Parser that StoreFactory supplies and a Persister fetcher into the Store store
 * type that RepositoryFactory consumes.
 */
public final class CacheStoreFactory implements Factory<Store<PagedResponse<Genre>, BarCode>> {
  private final ChallengeGenreTabModule module;

  /**
   * Supplies the ApiService, which is passed first to createStore.
   */
  private final Provider<ApiService> tabProvider;

  /**
   * Supplies the Parser from BufferedSource to a PagedResponse of Genre. Its output type matches
   * the Store's value type.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<Genre>>> storeProvider;

  /**
   * Supplies the BarCode-keyed Persister of BufferedSource, which is passed last to createStore.
   */
  private final Provider<Persister<BufferedSource, BarCode>> fetcherProvider;

  public CacheStoreFactory(ChallengeGenreTabModule module,
      Provider<ApiService> tabProvider,
      Provider<Parser<BufferedSource, PagedResponse<Genre>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> fetcherProvider) {
    this.module = module;
    this.tabProvider = tabProvider;
    this.storeProvider = storeProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public Store<PagedResponse<Genre>, BarCode> get() {
    // Each call asks all three providers again and makes a new createStore call, because this
    // factory keeps no Store.
    return provideCacheStore( module, tabProvider.get(), storeProvider.get(), fetcherProvider.get() );
  }

  public static CacheStoreFactory create(ChallengeGenreTabModule module, Provider<ApiService> tabProvider,
      Provider<Parser<BufferedSource, PagedResponse<Genre>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> fetcherProvider) {
    return new CacheStoreFactory(module, tabProvider, storeProvider, fetcherProvider);
  }

  public static Store<PagedResponse<Genre>, BarCode> provideCacheStore(ChallengeGenreTabModule module,
      ApiService tab, Parser<BufferedSource, PagedResponse<Genre>> store,
      Persister<BufferedSource, BarCode> fetcher) {
    // A null from createStore becomes a NullPointerException with this message rather than
    // reaching the injector.
    return Preconditions.checkNotNull(module.createStore(tab, store, fetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
