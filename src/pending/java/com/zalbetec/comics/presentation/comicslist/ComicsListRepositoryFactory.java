package com.zalbetec.comics.presentation.comicslist;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the comics list repository. The module's createStore combines the ComicsApi
 * service, the PagedResponse<Comic> store and the BarCode-keyed cache.
 */
public final class ComicsListRepositoryFactory implements Factory<h<PagedResponse<Comic>, BarCode>> {
  private final ComicsListModule module;

  private final Provider<ComicsApi> serviceProvider;

  private final Provider<d_2<d.e_2, PagedResponse<Comic>>> storeProvider;

  private final Provider<e_2<d.e_2, BarCode>> cacheProvider;

  public ComicsListRepositoryFactory(
      ComicsListModule module,
      Provider<ComicsApi> serviceProvider,
      Provider<d_2<d.e_2, PagedResponse<Comic>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public h<PagedResponse<Comic>, BarCode> get() {
    // Every get() resolves all three providers in argument order: service, then store, then cache.
    return provideComicsListRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static ComicsListRepositoryFactory create(
      ComicsListModule module,
      Provider<ComicsApi> serviceProvider,
      Provider<d_2<d.e_2, PagedResponse<Comic>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    return new ComicsListRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static h<PagedResponse<Comic>, BarCode> provideComicsListRepository(
      ComicsListModule instance, ComicsApi service, d_2<d.e_2, PagedResponse<Comic>> store,
      e_2<d.e_2, BarCode> cache) {
    // createStore must return non-null. A null result throws NullPointerException rather than
    // being injected.
    return Preconditions.checkNotNull(instance.createStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
