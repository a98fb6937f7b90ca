package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.data.repository.api.GenreApi;

import dagger.a.c_2;
import dagger.a.g;

import javax.a.a_2;

import retrofit2.r;

/**
 * Builds GenreApi through the module from a fresh retrofitProvider value on each get(). This class
 * keeps no instance.
 */
public final class GenreServiceFactory implements c_2 {
  private final GenreModule module;

  private final a_2<r> retrofitProvider;

  public GenreServiceFactory(GenreModule module, a_2<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public GenreApi get() {
    return provideGenreService(module, retrofitProvider.b());
  }

  public static GenreServiceFactory create(GenreModule module,
      a_2<r> retrofitProvider) {
    return new GenreServiceFactory(module, retrofitProvider);
  }

  public static GenreApi provideGenreService(GenreModule instance, r retrofit) {
    // The message passed along states the rule: provideGenreService must not return null.
    return g.a(instance.provideGenreService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
