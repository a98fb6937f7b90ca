/*
 * Dagger factory that turns the shared Retrofit instance into a TrendingRestInterface through
 * TrendingModule.createRestInterface on each get(), throwing NullPointerException if the module
 * returns null.
 */
package com.zalbetec.comics.presentation.trending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TrendingServiceFactory implements Factory<TrendingRestInterface> {
  private final TrendingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public TrendingServiceFactory(TrendingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrendingRestInterface get() {
    return provideService(module, retrofitProvider.get());
  }

  public static TrendingServiceFactory create(
      TrendingModule module, Provider<Retrofit> retrofitProvider) {
    return new TrendingServiceFactory(module, retrofitProvider);
  }

  public static TrendingRestInterface provideService(
      TrendingModule instance, Retrofit retrofit) {
    // The message is Dagger's standard text for a @Provides method that may not return null.
    return Preconditions.checkNotNull(
        instance.createRestInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
