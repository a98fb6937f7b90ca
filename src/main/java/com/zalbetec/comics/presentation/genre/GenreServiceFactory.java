/*
 * Supplies a GenreApi to Dagger: each get() takes a Retrofit from its provider and passes it to
 * GenreModule.provideGenreService, which builds the API object.
 */
package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.data.repository.api.GenreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GenreServiceFactory implements Factory<GenreApi> {
  private final GenreModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GenreServiceFactory(GenreModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GenreApi get() {
    return provideGenreService(module, retrofitProvider.get());
  }

  public static GenreServiceFactory create(GenreModule module,
      Provider<Retrofit> retrofitProvider) {
    return new GenreServiceFactory(module, retrofitProvider);
  }

  public static GenreApi provideGenreService(GenreModule instance, Retrofit retrofit) {
    // A null GenreApi from the module is never handed out; checkNotNull throws a
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(instance.provideGenreService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
