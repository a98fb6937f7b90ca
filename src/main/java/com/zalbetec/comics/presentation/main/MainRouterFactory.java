/*
 * Obtains MainRestInterface from PresenterModule.provideMainRestInterface. It uses the Retrofit
 * from its provider when get is called, or a caller-supplied Retrofit through the static method.
 */
package com.zalbetec.comics.presentation.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainRouterFactory implements Factory {
  private final PresenterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MainRouterFactory(PresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainRestInterface get() {
    // No instance is kept between calls: each get asks the provider for a Retrofit and calls the
    // module again, throwing NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideMainRestInterface(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainRouterFactory create(
      PresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new MainRouterFactory(module, retrofitProvider);
  }

  /** Proxies {@link PresenterModule#provideMainRestInterface(Retrofit)}. */
  public static MainRestInterface provideMainRestInterface(
      PresenterModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMainRestInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
