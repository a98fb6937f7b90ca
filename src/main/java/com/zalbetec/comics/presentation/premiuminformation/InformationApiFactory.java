/*
 * Supplies the PremiumApi that PremiumInformationModule builds from a Retrofit instance. Each
 * get() pulls a Retrofit from its provider and passes it, with the module, to provideApi.
 * provideApi throws a NullPointerException with a fixed message when the module returns null.
 */
package com.zalbetec.comics.presentation.premiuminformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class InformationApiFactory implements Factory<PremiumApi> {
  private final PremiumInformationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InformationApiFactory(PremiumInformationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PremiumApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static InformationApiFactory create(PremiumInformationModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InformationApiFactory(module, retrofitProvider);
  }

  /**
   * Can be called directly by code that already holds a Retrofit. get() is this same null-checked
   * call, fed from the provider.
   */
  public static PremiumApi provideApi(PremiumInformationModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.providePremiumApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
