/*
 * Supplies a Store of paged Banner responses keyed by BarCode, built by
 * HomeModule.createBannerStore from a HomeApi, a parser and a persister. Each get call resolves
 * the three providers in the order API, parser, persister, and then hands the results to the
 * module. A null store is stopped by Preconditions with a NullPointerException, so it never
 * reaches the injection site.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicRepositoryStoreFactory implements Factory<Store<PagedResponse<Banner>, BarCode>> {

  private final HomeModule module;

  /**
   * Source of the HomeApi that the module wires into the store.
   */
  private final Provider<HomeApi> repositoryProvider;

  /**
   * Yields the parser that turns okio buffered source into PagedResponse<Banner>; it is passed to
   * the module as the store's parser, not as a store.
   */
  private final Provider<Parser<okio.BufferedSource, PagedResponse<Banner>>> storeProvider;

  /**
   * Yields the persister that keeps buffered source under BarCode keys, passed to the module
   * unchanged.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider;

  public ComicRepositoryStoreFactory(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<Banner>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Store<PagedResponse<Banner>, BarCode> get() {
    return provideStore(
        module, repositoryProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static ComicRepositoryStoreFactory create(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<Banner>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    return new ComicRepositoryStoreFactory(
        module, repositoryProvider, storeProvider, cacheProvider);
  }

  /**
   * Static entry point for already resolved instances; it skips the providers but applies the same
   * null check.
   */
  public static Store<PagedResponse<Banner>, BarCode> provideStore(
      HomeModule module,
      HomeApi repository,
      Parser<okio.BufferedSource, PagedResponse<Banner>> store,
      Persister<okio.BufferedSource, BarCode> cache) {
    return Preconditions.checkNotNull(
        module.createBannerStore(repository, store, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
