package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the ApiService, the d_2 that StoreFactory supplies and an e_2 fetcher into the h store
 * type that RepositoryFactory consumes.
 */
public final class CacheStoreFactory implements Factory<h<PagedResponse<Genre>, BarCode>> {
  private final ChallengeGenreTabModule module;

  private final Provider<ApiService> tabProvider;

  private final Provider<d_2<d.e_2, PagedResponse<Genre>>> storeProvider;

  private final Provider<e_2<d.e_2, BarCode>> fetcherProvider;

  public CacheStoreFactory(ChallengeGenreTabModule module,
      Provider<ApiService> tabProvider,
      Provider<d_2<d.e_2, PagedResponse<Genre>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> fetcherProvider) {
    this.module = module;
    this.tabProvider = tabProvider;
    this.storeProvider = storeProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public h<PagedResponse<Genre>, BarCode> get() {
    // Each get() resolves all three providers again, in argument order, and then hands them to
    // createStore.
    return provideCacheStore( module, tabProvider.get(), storeProvider.get(), fetcherProvider.get() );
  }

  public static CacheStoreFactory create(ChallengeGenreTabModule module, Provider<ApiService> tabProvider,
      Provider<d_2<d.e_2, PagedResponse<Genre>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> fetcherProvider) {
    return new CacheStoreFactory(module, tabProvider, storeProvider, fetcherProvider);
  }

  /**
   * createStore must not return null. A null triggers NullPointerException with the message below.
   */
  public static h<PagedResponse<Genre>, BarCode> provideCacheStore(ChallengeGenreTabModule module,
      ApiService tab, d_2<d.e_2, PagedResponse<Genre>> store,
      e_2<d.e_2, BarCode> fetcher) {
    return Preconditions.checkNotNull(module.createStore(tab, store, fetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
