/*
 * Supplies a GenreRepository to Dagger. Each get() pulls a ZalbetecPersistenceDatabase, a GenreApi
 * and a SchedulerTransformers from their providers, in that order. It hands them with the
 * GenreModule to the module's provideGenreRepository, which builds the repository. The static
 * create and provideGenreRepository methods let callers build the factory or call the module
 * directly with values they already hold.
 */
package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.data.repository.GenreRepository;
import com.zalbetec.comics.data.repository.api.GenreApi;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GenreRepositoryFactory implements Factory<GenreRepository> {
  private final GenreModule module;

  private final Provider<ZalbetecPersistenceDatabase> databaseProvider;

  /**
   * Supplies the GenreApi passed to the module as its genreApiService argument, typically from the
   * GenreServiceFactory binding.
   */
  private final Provider<GenreApi> genreApiServiceProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  public GenreRepositoryFactory(GenreModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<GenreApi> genreApiServiceProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.genreApiServiceProvider = genreApiServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GenreRepository get() {
    return provideGenreRepository(module, databaseProvider.get(), genreApiServiceProvider.get(), schedulerProvider.get());
  }

  public static GenreRepositoryFactory create(GenreModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<GenreApi> genreApiServiceProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    return new GenreRepositoryFactory(module, databaseProvider, genreApiServiceProvider, schedulerProvider);
  }

  public static GenreRepository provideGenreRepository(GenreModule instance,
      ZalbetecPersistenceDatabase database, GenreApi genreApiService,
      SchedulerTransformers schedulerTransformers) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // no caller receives a null repository.
    return Preconditions.checkNotNull(instance.provideGenreRepository(database, genreApiService, schedulerTransformers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
