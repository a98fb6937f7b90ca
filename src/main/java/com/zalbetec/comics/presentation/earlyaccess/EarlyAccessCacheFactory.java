/*
 * Builds the paged comic Store keyed by BarCode by handing three objects to
 * EarlyAccessModule.provideStore: the API, a Parser from BufferedSource to PagedResponse<Comic>,
 * and a Persister of BufferedSource keyed by BarCode. The constructor and create keep only the
 * module and the three providers. Each get call resolves all three providers and invokes the
 * module again. The static provideCache turns a null from the module into a NullPointerException
 * with a fixed message.
 */
package com.zalbetec.comics.presentation.earlyaccess;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Combines the EarlyAccessApi, the Parser store and the object behind persisterProvider into the
 * cache that EarlyAccessInteractorFactory consumes.
 */
public final class EarlyAccessCacheFactory implements Factory<Store<PagedResponse<Comic>, BarCode>> {
  private final EarlyAccessModule module;

  private final Provider<EarlyAccessApi> apiProvider;

  private final Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider;

  private final Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider;

  public EarlyAccessCacheFactory(
      EarlyAccessModule module,
      Provider<EarlyAccessApi> apiProvider,
      Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Store<PagedResponse<Comic>, BarCode> get() {
    // The parser turns raw response bytes into PagedResponse<Comic>, while the persister holds
    // those raw bytes per BarCode, so both sides of the Store use BufferedSource as the stored
    // form.
    return provideCache(module, apiProvider.get(), storeProvider.get(), persisterProvider.get());
  }

  public static EarlyAccessCacheFactory create(
      EarlyAccessModule module,
      Provider<EarlyAccessApi> apiProvider,
      Provider<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> storeProvider,
      Provider<com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    return new EarlyAccessCacheFactory(module, apiProvider, storeProvider, persisterProvider);
  }

  /**
   * Static so a caller that already holds the resolved values can build the Store without going
   * through providers.
   */
  public static Store<PagedResponse<Comic>, BarCode> provideCache(
      EarlyAccessModule instance,
      EarlyAccessApi api,
      com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> store,
      com.nytimes.android.external.store3.base.Persister<okio.BufferedSource, BarCode> persister) {
    return Preconditions.checkNotNull(instance.provideStore(api, store, persister),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
