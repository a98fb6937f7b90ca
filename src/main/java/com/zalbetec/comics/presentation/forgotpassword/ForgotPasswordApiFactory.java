/*
 * Supplies the forgot-password REST interface. On each get it takes a Retrofit from its provider
 * and passes it to the module's provideApi. The static create builds the factory like the
 * constructor does, and the static provideApi calls the module directly with a null check.
 */
package com.zalbetec.comics.presentation.forgotpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForgotPasswordApiFactory implements Factory<ForgotPasswordRestInterface> {
  private final ForgotPasswordModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ForgotPasswordApiFactory(
      ForgotPasswordModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ForgotPasswordRestInterface get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static ForgotPasswordApiFactory create(
      ForgotPasswordModule module, Provider<Retrofit> retrofitProvider) {
    return new ForgotPasswordApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link ForgotPasswordModule#provideApi(Retrofit)}.
   */
  public static ForgotPasswordRestInterface provideApi(
      ForgotPasswordModule instance, Retrofit retrofit) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
