/*
 * Supplies the Parser from BufferedSource to a PagedResponse of ReadHistory by handing a Gson from
 * its provider to NotificationModule.createParser. The static provideFetcher makes the same call
 * with a Gson already in hand. It turns a null result into a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.zalbetec.comics.presentation.notification;

import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class NotificationModule_ProvideFetcherFactory
  implements Factory<Parser<BufferedSource, PagedResponse<ReadHistory>>>
{
  private final Provider<Gson> gson;
  private final NotificationModule module;
  
  public NotificationModule_ProvideFetcherFactory(NotificationModule module, Provider<Gson> gsonProvider)
  {
    this.module = module;
    gson = gsonProvider;
  }
  
  public static NotificationModule_ProvideFetcherFactory create(NotificationModule module, Provider<Gson> gsonProvider)
  {
    return new NotificationModule_ProvideFetcherFactory(module, gsonProvider);
  }
  
  public static Parser<BufferedSource, PagedResponse<ReadHistory>> provideFetcher(NotificationModule module, Gson gson)
  {
    return Preconditions.checkNotNull(module.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public Parser<BufferedSource, PagedResponse<ReadHistory>> get()
  {
    // Every get resolves Gson again and asks the module for another parser; no instance is kept.
    return provideFetcher(module, gson.get());
  }
}
