/*
 * Builds the ComicRepository from the persistence database, a ComicApi and SchedulerTransformers
 * through module.provideComicRepository. Each get() reads the three providers in that order and
 * hands them to provideRepository. provideRepository throws a NullPointerException with a fixed
 * message if the module yields null. The ComicApi is the type ReadPageDataRepositoryFactory
 * supplies. The resulting ComicRepository is one of the inputs ReadPagePresenterFactory passes to
 * its presenter.
 */
package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadPageRepositoryFactory implements Factory<ComicRepository> {
  private final ReadPageModule module;

  private final Provider<ZalbetecPersistenceDatabase> databaseProvider;

  private final Provider<ComicApi> comicApiProvider;

  private final Provider<SchedulerTransformers> schedulerTransformersProvider;

  public ReadPageRepositoryFactory(ReadPageModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider, Provider<ComicApi> comicApiProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.comicApiProvider = comicApiProvider;
    this.schedulerTransformersProvider = schedulerTransformersProvider;
  }

  @Override
  public ComicRepository get() {
    return provideRepository(module, databaseProvider.get(), comicApiProvider.get(), schedulerTransformersProvider.get());
  }

  public static ReadPageRepositoryFactory create(ReadPageModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider, Provider<ComicApi> comicApiProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider) {
    return new ReadPageRepositoryFactory(module, databaseProvider, comicApiProvider, schedulerTransformersProvider);
  }

  /**
   * The parameters database, comicApi and schedulerTransformers have three distinct types, so a
   * misordered call fails to compile. Null arguments are not checked here and go straight to the
   * module.
   */
  public static ComicRepository provideRepository(ReadPageModule module,
      ZalbetecPersistenceDatabase database, ComicApi comicApi,
      SchedulerTransformers schedulerTransformers) {
    return Preconditions.checkNotNull(module.provideComicRepository(database, comicApi, schedulerTransformers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
