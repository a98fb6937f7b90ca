/*
 * get resolves NotificationApi, the ReadHistory parser and the BarCode persister, then
 * NotificationModule.createStore assembles the Store from them; the static provideStore accepts
 * those instances directly. The persister type names only BufferedSource and BarCode, the same as
 * the one used by the comic store factory. A null Store becomes a NullPointerException through
 * Preconditions.checkNotNull. Every get calls createStore afresh.
 */
package com.zalbetec.comics.presentation.notification;

import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Dagger factory for the paged notification store, combining the API, the parser and the persister
 * keyed by BarCode. The field named fetcher holds the parser provider.
 */
public final class NotificationModule_ProvideStoreFactory
  implements Factory<Store<PagedResponse<ReadHistory>, BarCode>>
{
  private final Provider<NotificationApi> api;
  private final Provider<Parser<BufferedSource, PagedResponse<ReadHistory>>> fetcher;
  /**
   * Holds raw BufferedSource data under BarCode keys, the same key type the built Store is keyed
   * by.
   */
  private final Provider<Persister<BufferedSource, BarCode>> persister;
  private final NotificationModule module;
  
  public NotificationModule_ProvideStoreFactory(NotificationModule module, Provider<NotificationApi> apiProvider, Provider<Parser<BufferedSource, PagedResponse<ReadHistory>>> parserProvider, Provider<Persister<BufferedSource, BarCode>> persisterProvider)
  {
    this.module = module;
    api = apiProvider;
    fetcher = parserProvider;
    persister = persisterProvider;
  }
  
  public static NotificationModule_ProvideStoreFactory create(NotificationModule module, Provider<NotificationApi> apiProvider, Provider<Parser<BufferedSource, PagedResponse<ReadHistory>>> parserProvider, Provider<Persister<BufferedSource, BarCode>> persisterProvider)
  {
    return new NotificationModule_ProvideStoreFactory(module, apiProvider, parserProvider, persisterProvider);
  }
  
  public static Store<PagedResponse<ReadHistory>, BarCode> provideStore(NotificationModule module, NotificationApi api, Parser<BufferedSource, PagedResponse<ReadHistory>> parser, Persister<BufferedSource, BarCode> persister)
  {
    return Preconditions.checkNotNull(module.createStore(api, parser, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public Store<PagedResponse<ReadHistory>, BarCode> get()
  {
    // The providers resolve in api, parser, persister order; an exception from any of them stops
    // the call before createStore runs.
    return provideStore(module, api.get(), fetcher.get(), persister.get());
  }
}
