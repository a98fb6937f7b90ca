/*
 * Dagger factory that builds a SubscriptionApi by passing the Retrofit from its provider to
 * SubscriptionFactory.createApi.
 */
package com.zalbetec.comics.presentation.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SubscriptionApiFactory implements Factory<SubscriptionApi> {
  private final SubscriptionFactory module;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public SubscriptionApi get() {
    return provide();
  }

  public SubscriptionApiFactory(SubscriptionFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Keeps no instance: each get or provide pulls a Retrofit from the provider and calls createApi
   * again.
   */
  public SubscriptionApi provide() {
    return provideSubscriptionApi(module, retrofitProvider.get());
  }

  public static SubscriptionApiFactory create(SubscriptionFactory module, Provider<Retrofit> retrofitProvider) {
    return new SubscriptionApiFactory(module, retrofitProvider);
  }

  public static SubscriptionApi provideSubscriptionApi(SubscriptionFactory instance,
      Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if createApi returns null, so a
    // null never reaches injected code.
    return Preconditions.checkNotNull(
        instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
