/*
 * Exposes PresenterModule.provideUserAccountApi both as a provider-backed factory and as a static
 * call that takes a Retrofit directly. ComicsStoreFactory takes the same MyAccountRestInterface
 * type as its first dependency.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.myaccount.MyAccountRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MyAccountRestInterface from PresenterModule, built from the Retrofit instance the provider
 * returns on each get call.
 */
public final class MyAccountFactory implements Factory {
  private final PresenterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAccountFactory(PresenterModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyAccountRestInterface get() {
    // If provideUserAccountApi yields null, checkNotNull throws NullPointerException with the
    // message below instead of returning it. The static variant behaves the same way, so neither
    // path ever hands out null.
    return Preconditions.checkNotNull(
        module.provideUserAccountApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAccountFactory create(
      PresenterModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAccountFactory(module, retrofitProvider);
  }

  /** Proxies {@link PresenterModule#provideUserAccountApi(Retrofit)}. */
  public static MyAccountRestInterface provideUserAccountApi(PresenterModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserAccountApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
