/*
 * Supplies the Store of paged Comic responses keyed by BarCode, built by
 * ComicsListModule.createStore from three inputs. These are the ComicsListRestInterface, a Parser
 * from BufferedSource to PagedResponse<Comic>, and a Persister of raw BufferedSource data per
 * BarCode. The REST interface and parser types match what ComicsListServiceFactory and
 * ComicsListStoreFactory supply.
 */
package com.zalbetec.comics.presentation.comicslist;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class ComicsListRepositoryFactory implements Factory<Store<PagedResponse<Comic>, BarCode>> {
  private final ComicsListModule module;

  private final Provider<ComicsListRestInterface> serviceProvider;

  /**
   * Yields the Parser from BufferedSource to PagedResponse<Comic>, which createStore receives as
   * its store argument.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<Comic>>> storeProvider;

  /**
   * This Persister is typed on the raw BufferedSource rather than on parsed comics, and it is
   * keyed by the same BarCode as the Store.
   */
  private final Provider<Persister<BufferedSource, BarCode>> cacheProvider;

  public ComicsListRepositoryFactory(
      ComicsListModule module,
      Provider<ComicsListRestInterface> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public Store<PagedResponse<Comic>, BarCode> get() {
    // Resolves the service, parser and persister in that order on each call.
    return provideComicsListRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static ComicsListRepositoryFactory create(
      ComicsListModule module,
      Provider<ComicsListRestInterface> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> cacheProvider) {
    return new ComicsListRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static Store<PagedResponse<Comic>, BarCode> provideComicsListRepository(
      ComicsListModule instance, ComicsListRestInterface service, Parser<BufferedSource, PagedResponse<Comic>> store,
      Persister<BufferedSource, BarCode> cache) {
    // A null Store from createStore becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
