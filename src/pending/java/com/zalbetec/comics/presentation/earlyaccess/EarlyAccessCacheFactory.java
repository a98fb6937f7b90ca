package com.zalbetec.comics.presentation.earlyaccess;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.StoreKey;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Combines the EarlyAccessApi, the d_2 store and the object behind persisterProvider into the
 * cache that EarlyAccessInteractorFactory consumes.
 */
public final class EarlyAccessCacheFactory implements Factory<h<PagedResponse<Comic>, StoreKey>> {
  private final EarlyAccessModule module;

  private final Provider<EarlyAccessApi> apiProvider;

  private final Provider<com.nytimes.android.external.store3.a.d_2<d.e_2, PagedResponse<Comic>>> storeProvider;

  private final Provider<com.nytimes.android.external.store3.a.e_2<d.e_2, StoreKey>> persisterProvider;

  public EarlyAccessCacheFactory(
      EarlyAccessModule module,
      Provider<EarlyAccessApi> apiProvider,
      Provider<com.nytimes.android.external.store3.a.d_2<d.e_2, PagedResponse<Comic>>> storeProvider,
      Provider<com.nytimes.android.external.store3.a.e_2<d.e_2, StoreKey>> persisterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public h<PagedResponse<Comic>, StoreKey> get() {
    // The API, store and persister are fetched in that order on each call, and nothing is reused
    // between calls.
    return provideCache(module, apiProvider.get(), storeProvider.get(), persisterProvider.get());
  }

  public static EarlyAccessCacheFactory create(
      EarlyAccessModule module,
      Provider<EarlyAccessApi> apiProvider,
      Provider<com.nytimes.android.external.store3.a.d_2<d.e_2, PagedResponse<Comic>>> storeProvider,
      Provider<com.nytimes.android.external.store3.a.e_2<d.e_2, StoreKey>> persisterProvider) {
    return new EarlyAccessCacheFactory(module, apiProvider, storeProvider, persisterProvider);
  }

  public static h<PagedResponse<Comic>, StoreKey> provideCache(
      EarlyAccessModule instance,
      EarlyAccessApi api,
      com.nytimes.android.external.store3.a.d_2<d.e_2, PagedResponse<Comic>> store,
      com.nytimes.android.external.store3.a.e_2<d.e_2, StoreKey> persister) {
    // Rejects a null result from provideStore with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStore(api, store, persister),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
