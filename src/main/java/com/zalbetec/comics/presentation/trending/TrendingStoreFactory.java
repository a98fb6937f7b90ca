/*
 * Dagger factory that builds, on each get(), the Gson-based Parser from BufferedSource to
 * PagedResponse<Comic> through TrendingModule.createParser. That parser is what
 * TrendingRepositoryFactory takes as its storeProvider.
 */
package com.zalbetec.comics.presentation.trending;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrendingStoreFactory
    implements Factory<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>>> {
  private final TrendingModule module;
  private final Provider<Gson> gsonProvider;

  public TrendingStoreFactory(TrendingModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> get() {
    return provideStore(module, gsonProvider.get());
  }

  public static TrendingStoreFactory create(TrendingModule module,
      Provider<Gson> gsonProvider) {
    return new TrendingStoreFactory(module, gsonProvider);
  }

  /**
   * Named provideStore, but it returns the parser from createParser; a null result throws
   * NullPointerException with the message below.
   */
  public static com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, PagedResponse<Comic>> provideStore(
      TrendingModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.createParser(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
