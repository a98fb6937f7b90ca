/*
 * Supplies the ChapterRepository to the Dagger graph by combining the local
 * ZalbetecPersistenceDatabase, the ChapterApi and SchedulerTransformers through
 * LoginModule.provideChapterListRepository. create stores the three providers, and get resolves
 * them on each request in database, API, scheduler order. provideLocalRepository is the static
 * equivalent.
 */
package com.zalbetec.comics.presentation.login;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLocalRepositoryFactory
    implements Factory<ChapterRepository> {
  private final LoginModule module;

  private final Provider<ZalbetecPersistenceDatabase> databaseProvider;

  private final Provider<ChapterApi> chapterApiProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  public LoginModule_ProvideLocalRepositoryFactory(
      LoginModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<ChapterApi> chapterApiProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.chapterApiProvider = chapterApiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChapterRepository get() {
    // No repository is cached here: each get calls the module again unless the graph scopes the
    // binding, and a null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChapterListRepository(
            databaseProvider.get(), chapterApiProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideLocalRepositoryFactory create(
      LoginModule module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<ChapterApi> chapterApiProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    return new LoginModule_ProvideLocalRepositoryFactory(
        module, databaseProvider, chapterApiProvider, schedulerProvider);
  }

  /**
   * Callers must pass already resolved values; only the returned repository is null-checked here,
   * and a null database or API goes straight to the module method.
   */
  public static ChapterRepository provideLocalRepository(
      LoginModule instance,
      ZalbetecPersistenceDatabase database,
      ChapterApi chapterApi,
      SchedulerTransformers scheduler) {
    return Preconditions.checkNotNull(
        instance.provideChapterListRepository(database, chapterApi, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
