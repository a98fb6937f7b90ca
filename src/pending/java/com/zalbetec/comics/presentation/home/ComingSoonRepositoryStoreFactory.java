package com.zalbetec.comics.presentation.home;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the paged Comic store that HomeModule.createNewReleaseStore builds, keyed by BarCode.
 */
public final class ComingSoonRepositoryStoreFactory implements Factory<h<PagedResponse<Comic>, BarCode>> {

  private final HomeModule module;

  private final Provider<HomeApi> repositoryProvider;

  /**
   * This has the same type ComingSoonStoreFactory provides.
   */
  private final Provider<d_2<d.e_2, PagedResponse<Comic>>> storeProvider;

  private final Provider<e_2<d.e_2, BarCode>> cacheProvider;

  public ComingSoonRepositoryStoreFactory(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<d_2<d.e_2, PagedResponse<Comic>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public h<PagedResponse<Comic>, BarCode> get() {
    // Each call resolves the repository, then the parser, then the cache. No result is kept
    // between calls.
    return provideStore(
        module, repositoryProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static ComingSoonRepositoryStoreFactory create(
      HomeModule module,
      Provider<HomeApi> repositoryProvider,
      Provider<d_2<d.e_2, PagedResponse<Comic>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    return new ComingSoonRepositoryStoreFactory(
        module, repositoryProvider, storeProvider, cacheProvider);
  }

  public static h<PagedResponse<Comic>, BarCode> provideStore(
      HomeModule module,
      HomeApi repository,
      d_2<d.e_2, PagedResponse<Comic>> store,
      e_2<d.e_2, BarCode> cache) {
    // A null from createNewReleaseStore throws NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.createNewReleaseStore(repository, store, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
