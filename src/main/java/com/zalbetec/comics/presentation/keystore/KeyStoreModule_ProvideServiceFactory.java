/*
 * Supplies the KeyStoreRestInterface to the Dagger graph by passing the graph's Retrofit to
 * KeyStoreModule.provideKeyStoreApi. get resolves Retrofit and calls the module on every request,
 * while provideService takes both arguments directly.
 */
package com.zalbetec.comics.presentation.keystore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class KeyStoreModule_ProvideServiceFactory implements Factory<KeyStoreRestInterface> {
  private final KeyStoreModule module;

  private final Provider<Retrofit> retrofitProvider;

  public KeyStoreModule_ProvideServiceFactory(
      KeyStoreModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KeyStoreRestInterface get() {
    // Each call yields whatever provideKeyStoreApi returns at that moment; a null becomes a
    // NullPointerException with the fixed message instead of an injected null.
    return Preconditions.checkNotNull(
        module.provideKeyStoreApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyStoreModule_ProvideServiceFactory create(
      KeyStoreModule module, Provider<Retrofit> retrofitProvider) {
    return new KeyStoreModule_ProvideServiceFactory(module, retrofitProvider);
  }

  public static KeyStoreRestInterface provideService(KeyStoreModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideKeyStoreApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
