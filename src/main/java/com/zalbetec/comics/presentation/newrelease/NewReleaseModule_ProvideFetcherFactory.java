/*
 * Supplies the Parser that turns a BufferedSource into a PagedResponse of Comic by handing a Gson
 * from its provider to NewReleaseModule.provideParser on each get. The static provideFetcher makes
 * the same call with a Gson already in hand. It turns a null result into a NullPointerException
 * through Preconditions.checkNotNull.
 */
package com.zalbetec.comics.presentation.newrelease;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class NewReleaseModule_ProvideFetcherFactory
  implements Factory<Parser<BufferedSource, PagedResponse<Comic>>>
{
  private final Provider<Gson> gson;
  private final NewReleaseModule module;
  
  public NewReleaseModule_ProvideFetcherFactory(NewReleaseModule module, Provider<Gson> gsonProvider)
  {
    this.module = module;
    gson = gsonProvider;
  }
  
  public static NewReleaseModule_ProvideFetcherFactory create(NewReleaseModule module, Provider<Gson> gsonProvider)
  {
    return new NewReleaseModule_ProvideFetcherFactory(module, gsonProvider);
  }
  
  public static Parser<BufferedSource, PagedResponse<Comic>> provideFetcher(NewReleaseModule module, Gson gson)
  {
    return Preconditions.checkNotNull(module.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public Parser<BufferedSource, PagedResponse<Comic>> get()
  {
    // Every get resolves Gson again and asks the module for another parser; no instance is kept
    // between calls.
    return provideFetcher(module, gson.get());
  }
}
