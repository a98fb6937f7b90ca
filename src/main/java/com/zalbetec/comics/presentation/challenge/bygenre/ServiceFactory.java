/*
 * Supplies the ChallengeApi for the by-genre challenge screen by taking a Retrofit from its
 * provider and passing it to ChallengeModule.provideApi. get() and the static provideService share
 * one null check.
 */
package com.zalbetec.comics.presentation.challenge.bygenre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<ChallengeApi> {
  private final ChallengeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactory(ChallengeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChallengeApi get() {
    return provideService(module, retrofitProvider.get() );
  }

  public static ServiceFactory create(ChallengeModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceFactory(module, retrofitProvider);
  }

  public static ChallengeApi provideService(ChallengeModule module, Retrofit retrofit) {
    // A null API from provideApi ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
