/*
 * Each get call resolves the Retrofit provider and calls the module again, and provideService
 * turns a null API from provideApi into a NullPointerException.
 */
package com.zalbetec.comics.presentation.earlyaccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates EarlyAccessApi from the Retrofit instance via EarlyAccessModule.provideApi.
 * EarlyAccessCacheFactory takes this type as its api dependency.
 */
public final class EarlyAccessServiceFactory implements Factory<EarlyAccessApi> {
  private final EarlyAccessModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EarlyAccessServiceFactory(EarlyAccessModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EarlyAccessApi get() {
    return provideService(module, retrofitProvider.get());
  }

  public static EarlyAccessServiceFactory create(
      EarlyAccessModule module, Provider<Retrofit> retrofitProvider) {
    return new EarlyAccessServiceFactory(module, retrofitProvider);
  }

  /**
   * A caller that already holds a Retrofit instance can use this static method directly; the
   * module alone decides how the API is built from it.
   */
  public static EarlyAccessApi provideService(
      EarlyAccessModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
