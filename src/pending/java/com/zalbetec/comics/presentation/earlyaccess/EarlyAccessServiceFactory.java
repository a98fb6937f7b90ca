package com.zalbetec.comics.presentation.earlyaccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.r;

/**
 * Creates EarlyAccessApi from the r instance via EarlyAccessModule.provideApi.
 * EarlyAccessCacheFactory takes this type as its api dependency.
 */
public final class EarlyAccessServiceFactory implements Factory<EarlyAccessApi> {
  private final EarlyAccessModule module;

  private final Provider<r> retrofitProvider;

  public EarlyAccessServiceFactory(EarlyAccessModule module, Provider<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EarlyAccessApi get() {
    return provideService(module, retrofitProvider.get());
  }

  public static EarlyAccessServiceFactory create(
      EarlyAccessModule module, Provider<r> retrofitProvider) {
    return new EarlyAccessServiceFactory(module, retrofitProvider);
  }

  public static EarlyAccessApi provideService(
      EarlyAccessModule instance, r retrofit) {
    // A null from provideApi becomes a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
