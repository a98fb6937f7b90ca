/*
 * Dagger factory for the trending Store of PagedResponse<Comic> keyed by BarCode. get() pulls the
 * REST interface, a parser from BufferedSource to PagedResponse<Comic>, and a BufferedSource
 * persister keyed by BarCode, then hands all three to TrendingModule.createStore. Its inputs match
 * the output types of TrendingServiceFactory and TrendingStoreFactory, and the Store it builds is
 * what TrendingPresenterFactory consumes. A null Store throws NullPointerException.
 */
package com.zalbetec.comics.presentation.trending;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrendingRepositoryFactory
    implements Factory<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> {
  private final TrendingModule module;
  private final Provider<TrendingRestInterface> serviceProvider;
  /**
   * Despite its name, this field supplies the Parser rather than a Store, and cacheProvider
   * supplies the Persister.
   */
  private final Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider;
  private final Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> cacheProvider;

  public TrendingRepositoryFactory(TrendingModule module,
      Provider<TrendingRestInterface> serviceProvider,
      Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode> get() {
    // Arguments are evaluated left to right, so the service, parser and persister are fetched in
    // that order on each call.
    return provideRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static TrendingRepositoryFactory create(
      TrendingModule module,
      Provider<TrendingRestInterface> serviceProvider,
      Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    return new TrendingRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode> provideRepository(
      TrendingModule instance,
      TrendingRestInterface service,
      com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> store,
      com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode> cache) {
    // Fails with NullPointerException and this message if createStore returns null.
    return Preconditions.checkNotNull(
        instance.createStore(service, store, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
