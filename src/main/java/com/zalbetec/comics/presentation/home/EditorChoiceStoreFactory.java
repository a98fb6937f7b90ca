/*
 * Supplies a Store of paged ContestComic responses keyed by BarCode, built by
 * HomeModule.createChallengeStore from a HomeApi, a ContestComic parser and a persister. Each get
 * call resolves the providers in the order API, parser, persister and passes the results to the
 * module. A null store fails with a NullPointerException from Preconditions instead of being
 * injected.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditorChoiceStoreFactory implements Factory<Store<PagedResponse<ContestComic>, BarCode>> {

  private final HomeModule module;

  /**
   * Source of the HomeApi that the module wires into the store.
   */
  private final Provider<HomeApi> repositoryProvider;

  /**
   * Yields the parser from okio buffered source to PagedResponse<ContestComic>; the module
   * receives it as the store's parser.
   */
  private final Provider<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> storeProvider;

  /**
   * Yields the persister that keeps buffered source under BarCode keys, handed to the module
   * unchanged.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider;

  public EditorChoiceStoreFactory(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Store<PagedResponse<ContestComic>, BarCode> get() {
    return provideStore(
        module, repositoryProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static EditorChoiceStoreFactory create(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    return new EditorChoiceStoreFactory(
        module, repositoryProvider, storeProvider, cacheProvider);
  }

  /**
   * Static entry point for already resolved instances; it bypasses the providers but keeps the
   * null check.
   */
  public static Store<PagedResponse<ContestComic>, BarCode> provideStore(
      HomeModule module,
      HomeApi repository,
      Parser<okio.BufferedSource, PagedResponse<ContestComic>> store,
      Persister<okio.BufferedSource, BarCode> cache) {
    return Preconditions.checkNotNull(
        module.createChallengeStore(repository, store, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
