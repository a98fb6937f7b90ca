package com.zalbetec.comics.presentation.earlyaccess;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the store keyed by d.e_2 that EarlyAccessCacheFactory takes as a dependency, built by
 * EarlyAccessModule.provideParser.
 */
public final class EarlyAccessStoreFactory implements Factory<d_2<d.e_2, PagedResponse<Comic>>> {
  private final EarlyAccessModule module;

  private final Provider<f_2> gsonProvider;

  public EarlyAccessStoreFactory(EarlyAccessModule module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<d.e_2, PagedResponse<Comic>> get() {
    return provideStore(module, gsonProvider.get());
  }

  public static EarlyAccessStoreFactory create(
      EarlyAccessModule module, Provider<f_2> gsonProvider) {
    return new EarlyAccessStoreFactory(module, gsonProvider);
  }

  public static d_2<d.e_2, PagedResponse<Comic>> provideStore(
      EarlyAccessModule instance, f_2 gson) {
    // Throws a NullPointerException with this message if provideParser returns null.
    return Preconditions.checkNotNull(
        instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
