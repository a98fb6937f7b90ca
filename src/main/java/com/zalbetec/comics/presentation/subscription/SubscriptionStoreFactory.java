/*
 * Dagger factory that builds a parser from BufferedSource to a PagedResponse of Comic by passing
 * the Gson from its provider to SubscriptionFactory.createParser. Its result type matches the
 * parser SubscriptionCacheFactory takes.
 */
package com.zalbetec.comics.presentation.subscription;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class SubscriptionStoreFactory implements Factory<Parser<BufferedSource, PagedResponse<Comic>>> {
  private final SubscriptionFactory module;

  private final Provider<Gson> gsonProvider;

  @Override
  public Parser<BufferedSource, PagedResponse<Comic>> get() {
    return provide();
  }

  public SubscriptionStoreFactory(SubscriptionFactory module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call fetches a Gson and calls createParser again; no parser is kept here.
   */
  public Parser<BufferedSource, PagedResponse<Comic>> provide() {
    return provideSubscriptionStore(module, gsonProvider.get());
  }

  public static SubscriptionStoreFactory create(SubscriptionFactory module,
      Provider<Gson> gsonProvider) {
    return new SubscriptionStoreFactory(module, gsonProvider);
  }

  public static Parser<BufferedSource, PagedResponse<Comic>> provideSubscriptionStore(
      SubscriptionFactory instance, Gson gson) {
    // A null parser from createParser is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.createParser(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
