package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.data.repository.GenreRepository;
import com.zalbetec.comics.data.repository.api.GenreApi;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.a.c_2;
import dagger.a.g;

import javax.a.a_2;

/**
 * Builds GenreRepository from the database, the GenreApi and the scheduler transformers. Each
 * get() pulls all three providers and calls the module again.
 */
public final class GenreRepositoryFactory implements c_2 {
  private final GenreModule module;

  private final a_2<ZalbetecPersistenceDatabase> databaseProvider;

  private final a_2<GenreApi> genreApiServiceProvider;

  private final a_2<SchedulerTransformers> schedulerProvider;

  public GenreRepositoryFactory(GenreModule module,
      a_2<ZalbetecPersistenceDatabase> databaseProvider,
      a_2<GenreApi> genreApiServiceProvider,
      a_2<SchedulerTransformers> schedulerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.genreApiServiceProvider = genreApiServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public GenreRepository get() {
    // The argument order follows provideGenreRepository: database, API, schedulers. The types
    // differ, so a swap would not compile.
    return provideGenreRepository(module, databaseProvider.b(), genreApiServiceProvider.b(), schedulerProvider.b());
  }

  public static GenreRepositoryFactory create(GenreModule module,
      a_2<ZalbetecPersistenceDatabase> databaseProvider,
      a_2<GenreApi> genreApiServiceProvider,
      a_2<SchedulerTransformers> schedulerProvider) {
    return new GenreRepositoryFactory(module, databaseProvider, genreApiServiceProvider, schedulerProvider);
  }

  public static GenreRepository provideGenreRepository(GenreModule instance,
      ZalbetecPersistenceDatabase database, GenreApi genreApiService,
      SchedulerTransformers schedulerTransformers) {
    // The message states the rule: provideGenreRepository must not return null.
    return g.a(instance.provideGenreRepository(database, genreApiService, schedulerTransformers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
