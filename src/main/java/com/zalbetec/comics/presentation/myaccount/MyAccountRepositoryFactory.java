/*
 * Dagger factory for a ChapterRepository built from three inputs: a ZalbetecPersistenceDatabase, a
 * ChapterApi and SchedulerTransformers. Each get() reads all three providers and passes them, with
 * the MyAccountModule, to provideRepository, which calls the module's provideChapterRepository.
 * The ChapterApi input is the type MyAccountRemoteSourceFactory produces, and the
 * ChapterRepository output is the type MyAccountPresenterFactory takes.
 */
package com.zalbetec.comics.presentation.myaccount;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyAccountRepositoryFactory implements Factory<ChapterRepository> {
  private final MyAccountModule module;

  private final Provider<ZalbetecPersistenceDatabase> databaseProvider;

  private final Provider<ChapterApi> remoteSourceProvider;

  /**
   * Named preferences, but supplies SchedulerTransformers.
   */
  private final Provider<SchedulerTransformers> preferencesProvider;

  public MyAccountRepositoryFactory(
      MyAccountModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<ChapterApi> remoteSourceProvider,
      Provider<SchedulerTransformers> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChapterRepository get() {
    return provideRepository(module,databaseProvider.get(),remoteSourceProvider.get(),preferencesProvider.get());
  }

  public static MyAccountRepositoryFactory create(
      MyAccountModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<ChapterApi> remoteSourceProvider,
      Provider<SchedulerTransformers> preferencesProvider) {
    return new MyAccountRepositoryFactory(module,databaseProvider,remoteSourceProvider,preferencesProvider);
  }

  /**
   * Static form usable with the values in hand; if the module returns null, Preconditions throws a
   * NullPointerException with the message below.
   */
  public static ChapterRepository provideRepository(
      MyAccountModule instance, ZalbetecPersistenceDatabase database, ChapterApi remoteSource, SchedulerTransformers preferences) {
    return Preconditions.checkNotNull(
        instance.provideChapterRepository(database,remoteSource,preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
