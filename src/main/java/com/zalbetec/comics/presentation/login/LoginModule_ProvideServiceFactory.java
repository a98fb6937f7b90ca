/*
 * Supplies a LoginRestInterface to the Dagger graph by passing the graph's Retrofit to
 * LoginModule.provideLoginRestInterface. get resolves Retrofit and calls the module method on each
 * request, so no interface instance is held here. provideService is the static form for callers
 * that hold both arguments.
 */
package com.zalbetec.comics.presentation.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideServiceFactory implements Factory<LoginRestInterface> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideServiceFactory(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginRestInterface get() {
    // A null from provideLoginRestInterface fails here with NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideLoginRestInterface(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideServiceFactory create(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideServiceFactory(module, retrofitProvider);
  }

  public static LoginRestInterface provideService(LoginModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLoginRestInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
