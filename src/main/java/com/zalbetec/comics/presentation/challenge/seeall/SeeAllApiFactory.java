/*
 * Supplies an ApiService by taking a Retrofit from its provider and passing it to
 * SeeAllChallengeModule.provideApi, and it rejects a null result. Callers either build the factory
 * with create and call get, or hand a Retrofit straight to proxyProvideSeeAllApi.
 */
package com.zalbetec.comics.presentation.challenge.seeall;

import com.zalbetec.comics.util.helper.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SeeAllApiFactory implements Factory<ApiService> {
  private final SeeAllChallengeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SeeAllApiFactory(SeeAllChallengeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Nothing is cached here, so every get fetches a Retrofit and calls provideApi again. A null
    // result makes checkNotNull throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SeeAllApiFactory create(
      SeeAllChallengeModule module, Provider<Retrofit> retrofitProvider) {
    return new SeeAllApiFactory(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit; it touches no provider but applies the
   * same null check.
   */
  public static ApiService proxyProvideSeeAllApi(SeeAllChallengeModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
