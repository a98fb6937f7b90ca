/*
 * Supplies a parser from okio buffered source to PagedResponse<ContestComic>, made by
 * HomeModule.createChallengeParser from a Gson. Each get call fetches Gson from the provider
 * again, and a null parser fails with a NullPointerException.
 */
package com.zalbetec.comics.presentation.home;

import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.comics.data.model.ContestComic;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicStoreFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> {

  private final HomeModule module;

  private final Provider<Gson> gsonProvider;

  public ComicStoreFactory(HomeModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<okio.BufferedSource, PagedResponse<ContestComic>> get() {
    return provideStore(module, gsonProvider.get());
  }

  public static ComicStoreFactory create(
      HomeModule module, Provider<Gson> gsonProvider) {
    return new ComicStoreFactory(module, gsonProvider);
  }

  /**
   * Static form for callers that already hold a Gson; it bypasses the provider and keeps the null
   * check.
   */
  public static Parser<okio.BufferedSource, PagedResponse<ContestComic>> provideStore(
      HomeModule module, Gson gson) {
    return Preconditions.checkNotNull(
        module.createChallengeParser(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
