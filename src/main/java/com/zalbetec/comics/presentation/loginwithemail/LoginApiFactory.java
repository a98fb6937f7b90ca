/*
 * Builds the LoginWithEmailApi by passing a Retrofit to LoginWithEmailModule.provideApi. The
 * instance get takes that Retrofit from the injected provider, while the static provideLoginApi
 * takes one the caller already holds. Both paths reject a null result.
 */
package com.zalbetec.comics.presentation.loginwithemail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginApiFactory implements Factory {
  private final LoginWithEmailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginApiFactory(LoginWithEmailModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginWithEmailApi get() {
    // Nothing is cached: each call asks the provider for a Retrofit and runs provideApi again, and
    // a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginApiFactory create(
      LoginWithEmailModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link LoginWithEmailModule#provideApi(Retrofit)}. */
  public static LoginWithEmailApi provideLoginApi(LoginWithEmailModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
