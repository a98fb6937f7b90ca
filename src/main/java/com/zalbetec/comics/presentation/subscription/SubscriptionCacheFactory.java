/*
 * Dagger factory that builds the Store of paged Comic responses keyed by BarCode. It hands a
 * SubscriptionApi, a BufferedSource parser and a persister to SubscriptionFactory.createStore, in
 * that order. Each get or provide resolves all three providers and calls createStore again,
 * holding no Store itself.
 */
package com.zalbetec.comics.presentation.subscription;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class SubscriptionCacheFactory implements Factory<Store<PagedResponse<Comic>, BarCode>> {
  private final SubscriptionFactory module;

  /**
   * Supplies the SubscriptionApi, which createStore receives as its first argument.
   */
  private final Provider<SubscriptionApi> cacheProvider;

  /**
   * Supplies the parser that turns a BufferedSource into a PagedResponse of Comic; it is
   * createStore's second argument.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<Comic>>> fetcherProvider;

  /**
   * Supplies the persister for BufferedSource data keyed by BarCode, createStore's third argument.
   */
  private final Provider<Persister<BufferedSource, BarCode>> persisterProvider;

  @Override
  public Store<PagedResponse<Comic>, BarCode> get() {
    return provide();
  }

  public SubscriptionCacheFactory(SubscriptionFactory module,
      Provider<SubscriptionApi> cacheProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comic>>> fetcherProvider,
      Provider<Persister<BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.fetcherProvider = fetcherProvider;
    this.persisterProvider = persisterProvider;
  }

  public Store<PagedResponse<Comic>, BarCode> provide() {
    // Every call fetches fresh values from all three providers before building the Store.
    return provideSubscriptionCache(module, cacheProvider.get(), fetcherProvider.get(), persisterProvider.get());
  }

  public static SubscriptionCacheFactory create(SubscriptionFactory module,
      Provider<SubscriptionApi> cacheProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comic>>> fetcherProvider,
      Provider<Persister<BufferedSource, BarCode>> persisterProvider) {
    return new SubscriptionCacheFactory(
        module, cacheProvider, fetcherProvider, persisterProvider);
  }

  public static Store<PagedResponse<Comic>, BarCode> provideSubscriptionCache(
      SubscriptionFactory instance, SubscriptionApi cache,
      Parser<BufferedSource, PagedResponse<Comic>> fetcher,
      Persister<BufferedSource, BarCode> persister) {
    // A null Store from createStore fails here with a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        instance.createStore(cache, fetcher, persister),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
