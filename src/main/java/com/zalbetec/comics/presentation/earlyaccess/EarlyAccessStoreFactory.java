/*
 * Builds the Parser that turns a BufferedSource into PagedResponse<Comic> by giving the Gson
 * instance to EarlyAccessModule.provideParser. The get method resolves the Gson provider on each
 * call, and provideStore throws a NullPointerException if the module returns null.
 */
package com.zalbetec.comics.presentation.earlyaccess;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the store keyed by BufferedSource that EarlyAccessCacheFactory takes as a dependency, built by
 * EarlyAccessModule.provideParser.
 */
public final class EarlyAccessStoreFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<Comic>>> {
  private final EarlyAccessModule module;

  private final Provider<Gson> gsonProvider;

  public EarlyAccessStoreFactory(EarlyAccessModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<okio.BufferedSource, PagedResponse<Comic>> get() {
    // EarlyAccessCacheFactory takes this Parser through its storeProvider field, so any change to
    // the parser's type parameters must be made there too.
    return provideStore(module, gsonProvider.get());
  }

  public static EarlyAccessStoreFactory create(
      EarlyAccessModule module, Provider<Gson> gsonProvider) {
    return new EarlyAccessStoreFactory(module, gsonProvider);
  }

  public static Parser<okio.BufferedSource, PagedResponse<Comic>> provideStore(
      EarlyAccessModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
