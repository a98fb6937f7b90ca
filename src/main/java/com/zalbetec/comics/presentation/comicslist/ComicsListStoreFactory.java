/*
 * Supplies the Parser that turns a BufferedSource into a PagedResponse<Comic>, made by
 * ComicsListModule.createParser from the injected Gson, and its type is the parser input of
 * ComicsListRepositoryFactory.
 */
package com.zalbetec.comics.presentation.comicslist;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Dagger factory for the comics list store, keyed by BufferedSource with PagedResponse<Comic> values. The
 * module's createParser builds it from the injected Gson.
 */
public final class ComicsListStoreFactory implements Factory<Parser<BufferedSource, PagedResponse<Comic>>> {
  private final ComicsListModule module;

  private final Provider<Gson> gsonProvider;

  public ComicsListStoreFactory(ComicsListModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Gson is requested on each call, so every parser request goes through the module's createParser
   * again.
   */
  @Override public Parser<BufferedSource, PagedResponse<Comic>> get() {
    return provideComicsListStore(module, gsonProvider.get());
  }

  public static ComicsListStoreFactory create(ComicsListModule module,
      Provider<Gson> gsonProvider) {
    return new ComicsListStoreFactory(module, gsonProvider);
  }

  public static Parser<BufferedSource, PagedResponse<Comic>> provideComicsListStore(
      ComicsListModule instance, Gson gson) {
    // A null parser from createParser fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
