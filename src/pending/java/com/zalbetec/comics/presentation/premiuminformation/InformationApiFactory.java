package com.zalbetec.comics.presentation.premiuminformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.r;

/**
 * Dagger Factory for PremiumApi. Each get() pulls a fresh value from retrofitProvider and calls
 * the module again; nothing is cached at this level.
 */
public final class InformationApiFactory implements Factory<PremiumApi> {
  private final PremiumInformationModule module;

  private final Provider<r> retrofitProvider;

  public InformationApiFactory(PremiumInformationModule module, Provider<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PremiumApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static InformationApiFactory create(PremiumInformationModule module,
      Provider<r> retrofitProvider) {
    return new InformationApiFactory(module, retrofitProvider);
  }

  /**
   * If providePremiumApi returns null, this throws NullPointerException with the message below.
   */
  public static PremiumApi provideApi(PremiumInformationModule module, r retrofit) {
    return Preconditions.checkNotNull(module.providePremiumApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
