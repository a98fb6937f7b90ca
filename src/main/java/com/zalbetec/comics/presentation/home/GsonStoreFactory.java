/*
 * Supplies a parser from okio buffered source to PagedResponse<Banner>, made by
 * HomeModule.createBannerParser from a Gson. Each get call pulls Gson from the provider again, and
 * a null parser fails with a NullPointerException.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.Banner;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonStoreFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<Banner>>> {

  private final HomeModule module;

  private final Provider<Gson> gsonProvider;

  public GsonStoreFactory(HomeModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<okio.BufferedSource, PagedResponse<Banner>> get() {
    return provideStore(module, gsonProvider.get());
  }

  public static GsonStoreFactory create(
      HomeModule module, Provider<Gson> gsonProvider) {
    return new GsonStoreFactory(module, gsonProvider);
  }

  /**
   * Static form for callers that already hold a Gson; it skips the provider and keeps the null
   * check.
   */
  public static Parser<okio.BufferedSource, PagedResponse<Banner>> provideStore(
      HomeModule module, Gson gson) {
    return Preconditions.checkNotNull(
        module.createBannerParser(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
