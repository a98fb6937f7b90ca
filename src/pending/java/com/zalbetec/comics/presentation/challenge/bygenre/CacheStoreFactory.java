package com.zalbetec.comics.presentation.challenge.bygenre;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the API, the d_2 that StoreFactory supplies and an e_2 fetcher into the h store type
 * that RepositoryFactory consumes.
 */
public final class CacheStoreFactory implements Factory<h<PagedResponse<ContestComic>, BarCode>> {
  private final ChallengeModule module;

  private final Provider<ChallengeApi> genreProvider;

  private final Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider;

  private final Provider<e_2<d.e_2, BarCode>> fetcherProvider;

  public CacheStoreFactory(ChallengeModule module,
      Provider<ChallengeApi> genreProvider,
      Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> fetcherProvider) {
    this.module = module;
    this.genreProvider = genreProvider;
    this.storeProvider = storeProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public h<PagedResponse<ContestComic>, BarCode> get() {
    // Each get() resolves all three providers again, in argument order, and then hands them to
    // createStore.
    return provideCacheStore( module, genreProvider.get(), storeProvider.get(), fetcherProvider.get() );
  }

  public static CacheStoreFactory create(ChallengeModule module, Provider<ChallengeApi> genreProvider,
      Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> fetcherProvider) {
    return new CacheStoreFactory(module, genreProvider, storeProvider, fetcherProvider);
  }

  /**
   * createStore must not return null. A null triggers NullPointerException with the message below.
   */
  public static h<PagedResponse<ContestComic>, BarCode> provideCacheStore(ChallengeModule module,
      ChallengeApi genre, d_2<d.e_2, PagedResponse<ContestComic>> store,
      e_2<d.e_2, BarCode> fetcher) {
    return Preconditions.checkNotNull(module.createStore(genre, store, fetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
