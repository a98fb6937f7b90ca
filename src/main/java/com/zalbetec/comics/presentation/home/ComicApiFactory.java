/*
 * Supplies HomeApi for dependency injection by passing a Retrofit instance, taken from its
 * provider, to HomeModule.provideHomeApi.
 */
package com.zalbetec.comics.presentation.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ComicApiFactory implements Factory<HomeApi> {

  private final HomeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ComicApiFactory(HomeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    // Each call asks the provider for Retrofit again and reruns the module method, so any reuse of
    // instances depends on the provider and the module.
    return provideService(module, retrofitProvider.get());
  }

  public static ComicApiFactory create(HomeModule module, Provider<Retrofit> retrofitProvider) {
    return new ComicApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Retrofit; if the module returns null,
   * Preconditions throws a NullPointerException with the message below.
   */
  public static HomeApi provideService(HomeModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideHomeApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
