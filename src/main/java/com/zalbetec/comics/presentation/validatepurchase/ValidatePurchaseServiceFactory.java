/*
 * Supplies the validate-purchase REST interface by passing a Retrofit instance from its provider
 * to the module's provideApi. The fetch from the provider happens on each get(), and nothing is
 * stored apart from the module and provider.
 */
package com.zalbetec.comics.presentation.validatepurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ValidatePurchaseServiceFactory implements Factory<ValidatePurchaseRestInterface> {
  private final ValidatePurchaseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ValidatePurchaseServiceFactory(ValidatePurchaseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ValidatePurchaseRestInterface get() {
    // Reads a Retrofit from the provider on each call, so the module builds a new interface from
    // it each time.
    return provideService(module, retrofitProvider.get());
  }

  public static ValidatePurchaseServiceFactory create(ValidatePurchaseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ValidatePurchaseServiceFactory(module, retrofitProvider);
  }

  public static ValidatePurchaseRestInterface provideService(ValidatePurchaseModule instance,
      Retrofit retrofit) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
