/*
 * Wraps MyAccountModule.provideApi as a Dagger Factory, so the account REST interface is produced
 * on demand, with a null check, and is not cached here.
 */
package com.zalbetec.comics.presentation.myaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for MyAccountRestInterface. Each get() takes a Retrofit from its provider and passes it to
 * the module's provideApi.
 */
public final class MyAccountApiFactory implements Factory<MyAccountRestInterface> {
  private final MyAccountModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAccountApiFactory(
      MyAccountModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyAccountRestInterface get() {
    return provideAccountService(module,retrofitProvider.get());
  }

  /**
   * Static alternative to the constructor taking the same module and Retrofit provider.
   */
  public static MyAccountApiFactory create(
      MyAccountModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAccountApiFactory(module,retrofitProvider);
  }

  /**
   * Callable directly with a Retrofit in hand; if provideApi returns null, Preconditions throws a
   * NullPointerException with the message below instead of returning it.
   */
  public static MyAccountRestInterface provideAccountService(
      MyAccountModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
