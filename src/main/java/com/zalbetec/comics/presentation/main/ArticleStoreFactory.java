/*
 * Wraps PresenterModule.provideProfileParser, which yields a store3 Parser from an okio
 * BufferedSource to DataResponse<UserAccount>. The parser can come from a factory that holds a
 * Gson provider, or from the static method when a Gson is already in hand.
 */
package com.zalbetec.comics.presentation.main;

import com.google.gson.Gson;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the result of provideProfileParser, built from the Gson instance the provider returns.
 * ComicsStoreFactory takes the same Parser type as its articleStore argument.
 */
public final class ArticleStoreFactory implements Factory {
  private final PresenterModule module;

  private final Provider<Gson> gsonProvider;

  public ArticleStoreFactory(PresenterModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<okio.BufferedSource, DataResponse<UserAccount>> get() {
    // Gson is fetched from the provider on each call, so this class holds no parser of its own. A
    // null parser from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProfileParser(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ArticleStoreFactory create(
      PresenterModule module, Provider<Gson> gsonProvider) {
    return new ArticleStoreFactory(module, gsonProvider);
  }

  /** Proxies {@link PresenterModule#provideProfileParser(Gson)}. */
  public static Parser<okio.BufferedSource, DataResponse<UserAccount>> provideProfileParser(
      PresenterModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideProfileParser(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
