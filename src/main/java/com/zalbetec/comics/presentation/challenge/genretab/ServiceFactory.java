/*
 * Turns a Retrofit into the ApiService used by the genre tab through
 * ChallengeGenreTabModule.createApi. get() and the static provideService share one null check.
 */
package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.util.helper.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies ApiService from ChallengeGenreTabModule. Nothing is cached here, so each get() calls
 * createApi again with a Retrofit taken from its provider.
 */
public final class ServiceFactory implements Factory<ApiService> {
  private final ChallengeGenreTabModule module;

  /**
   * Source of the Retrofit. It is queried only inside get(), never by the constructor or by
   * create.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactory(ChallengeGenreTabModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideService( module, retrofitProvider.get() );
  }

  public static ServiceFactory create(ChallengeGenreTabModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideService(ChallengeGenreTabModule module, Retrofit retrofit) {
    // A null ApiService from createApi ends in a NullPointerException with this message rather
    // than reaching the injector.
    return Preconditions.checkNotNull(module.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
