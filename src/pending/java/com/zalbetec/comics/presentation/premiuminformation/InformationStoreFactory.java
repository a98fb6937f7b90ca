package com.zalbetec.comics.presentation.premiuminformation;

import com.zalbetec.comics.data.model.Premium;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.a.d_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the d_2 built by module.provideParser from the gson instance. The gson instance is
 * fetched from its provider on every get() and is never held here.
 */
public final class InformationStoreFactory implements
    Factory<d_2<d.e_2, DataResponse<Premium>>> {
  private final PremiumInformationModule module;

  private final Provider<com.google.gson.f_2> gsonProvider;

  public InformationStoreFactory(PremiumInformationModule module, Provider<com.google.gson.f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<
      d.e_2, DataResponse<Premium>> get() {
    return provideStore(module, gsonProvider.get());
  }

  public static InformationStoreFactory create(PremiumInformationModule module,
      Provider<com.google.gson.f_2> gsonProvider) {
    return new InformationStoreFactory(module, gsonProvider);
  }

  /**
   * A null from provideParser fails here with NullPointerException instead of reaching the caller.
   */
  public static d_2<d.e_2, DataResponse<Premium>> provideStore(
      PremiumInformationModule module, com.google.gson.f_2 gson) {
    return Preconditions.checkNotNull(module.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
