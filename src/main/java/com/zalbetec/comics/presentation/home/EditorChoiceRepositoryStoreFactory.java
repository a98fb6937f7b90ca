/*
 * Supplies a Store of paged Comic responses keyed by BarCode, built by
 * HomeModule.createEditorChoiceStore from a HomeApi, a Comic parser and a persister. Each get call
 * resolves the providers in the order API, parser, persister and passes the results to the module.
 * A null store is stopped by Preconditions with a NullPointerException before it is injected.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditorChoiceRepositoryStoreFactory implements Factory<Store<PagedResponse<Comic>, BarCode>> {

  private final HomeModule module;

  /**
   * Source of the HomeApi that the module wires into the store.
   */
  private final Provider<HomeApi> repositoryProvider;

  /**
   * Yields the parser from okio buffered source to PagedResponse<Comic>; the module receives it as
   * the store's parser.
   */
  private final Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider;

  /**
   * Yields the persister that keeps buffered source under BarCode keys, passed through unchanged.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider;

  public EditorChoiceRepositoryStoreFactory(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Store<PagedResponse<Comic>, BarCode> get() {
    return provideStore(
        module, repositoryProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static EditorChoiceRepositoryStoreFactory create(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> cacheProvider) {
    return new EditorChoiceRepositoryStoreFactory(
        module, repositoryProvider, storeProvider, cacheProvider);
  }

  /**
   * Static entry point for already resolved instances; it skips the providers but applies the same
   * null check.
   */
  public static Store<PagedResponse<Comic>, BarCode> provideStore(
      HomeModule module,
      HomeApi repository,
      Parser<okio.BufferedSource, PagedResponse<Comic>> store,
      Persister<okio.BufferedSource, BarCode> cache) {
    return Preconditions.checkNotNull(
        module.createEditorChoiceStore(repository, store, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
