/*
 * Turns a Gson instance into the Parser from BufferedSource to DataResponse of Premium, which
 * InformationRepositoryFactory takes as its fetcher. get() passes the module and the current Gson
 * to provideStore. provideStore calls module.provideParser and throws a NullPointerException with
 * a fixed message if that returns null.
 */
package com.zalbetec.comics.presentation.premiuminformation;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Parser built by module.provideParser from the gson instance. The gson instance is
 * fetched from its provider on every get() and is never held here.
 */
public final class InformationStoreFactory implements
    Factory<Parser<okio.BufferedSource, DataResponse<Premium>>> {
  private final PremiumInformationModule module;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public InformationStoreFactory(PremiumInformationModule module, Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<
      okio.BufferedSource, DataResponse<Premium>> get() {
    return provideStore(module, gsonProvider.get());
  }

  /**
   * Keeps the provider rather than a Gson, so each get() uses whatever Gson that provider returns
   * at the time.
   */
  public static InformationStoreFactory create(PremiumInformationModule module,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new InformationStoreFactory(module, gsonProvider);
  }

  /**
   * Named provideStore but returns a Parser, not a Store. The Store itself is built in
   * InformationRepositoryFactory.provideRepository.
   */
  public static Parser<okio.BufferedSource, DataResponse<Premium>> provideStore(
      PremiumInformationModule module, com.google.gson.Gson gson) {
    return Preconditions.checkNotNull(module.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
