/*
 * get resolves the REST interface, the parser and the persister from their providers, then
 * NewReleaseModule.provideStore assembles the Store from them; the static provideStore does the
 * same with instances already built. The constructor's parserProvider is stored in the fetcher
 * field and later passed in the parser position. A null Store from the module ends in a
 * NullPointerException from Preconditions.checkNotNull. Nothing is cached, so every get calls the
 * module again.
 */
package com.zalbetec.comics.presentation.newrelease;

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

/**
 * Dagger factory for the paged comic store, combining the API, the parser and the persister keyed
 * by BarCode. The field named fetcher holds the parser provider.
 */
public final class NewReleaseModule_ProvideStoreFactory
  implements Factory<Store<PagedResponse<Comic>, BarCode>>
{
  private final Provider<NewReleaseRestInterface> api;
  private final Provider<Parser<BufferedSource, PagedResponse<Comic>>> fetcher;
  /**
   * Persister of raw BufferedSource data keyed by BarCode, the same key type the resulting Store
   * is keyed by.
   */
  private final Provider<Persister<BufferedSource, BarCode>> persister;
  private final NewReleaseModule module;
  
  public NewReleaseModule_ProvideStoreFactory(NewReleaseModule module, Provider<NewReleaseRestInterface> apiProvider, Provider<Parser<BufferedSource, PagedResponse<Comic>>> parserProvider, Provider<Persister<BufferedSource, BarCode>> persisterProvider)
  {
    this.module = module;
    api = apiProvider;
    fetcher = parserProvider;
    persister = persisterProvider;
  }
  
  public static NewReleaseModule_ProvideStoreFactory create(NewReleaseModule module, Provider<NewReleaseRestInterface> apiProvider, Provider<Parser<BufferedSource, PagedResponse<Comic>>> parserProvider, Provider<Persister<BufferedSource, BarCode>> persisterProvider)
  {
    return new NewReleaseModule_ProvideStoreFactory(module, apiProvider, parserProvider, persisterProvider);
  }
  
  public static Store<PagedResponse<Comic>, BarCode> provideStore(NewReleaseModule module, NewReleaseRestInterface api, Parser<BufferedSource, PagedResponse<Comic>> parser, Persister<BufferedSource, BarCode> persister)
  {
    return Preconditions.checkNotNull(module.provideStore(api, parser, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public Store<PagedResponse<Comic>, BarCode> get()
  {
    // The providers are resolved in api, parser, persister order before the module runs; an
    // exception from any of them stops the call before provideStore is reached.
    return provideStore(module, api.get(), fetcher.get(), persister.get());
  }
}
