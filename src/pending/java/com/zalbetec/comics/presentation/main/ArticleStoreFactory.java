package com.zalbetec.comics.presentation.main;

import com.google.gson.f_2;
import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.a.d_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the result of provideProfileParser, built from the f_2 instance the provider returns.
 * ComicsStoreFactory takes the same d_2 type as its articleStore argument.
 */
public final class ArticleStoreFactory implements Factory {
  private final PresenterModule module;

  private final Provider<f_2> gsonProvider;

  public ArticleStoreFactory(PresenterModule module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<d.e_2, DataResponse<UserAccount>> get() {
    // A null parser throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideProfileParser(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ArticleStoreFactory create(
      PresenterModule module, Provider<f_2> gsonProvider) {
    return new ArticleStoreFactory(module, gsonProvider);
  }

  /** Proxies {@link PresenterModule#provideProfileParser(f_2)}. */
  public static d_2<d.e_2, DataResponse<UserAccount>> provideProfileParser(
      PresenterModule instance, f_2 gson) {
    return Preconditions.checkNotNull(
        instance.provideProfileParser(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
