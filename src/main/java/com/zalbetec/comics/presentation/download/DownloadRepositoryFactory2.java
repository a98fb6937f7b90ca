/*
 * Supplies the ChapterDownloadRepository by delegating to DownloadModule.provideRepository with a
 * session, scheduler transformers, the download database and the chapter list API. The constructor
 * and create only store the module and the four providers. On every call, get resolves each
 * provider in turn and passes the results to the static provideRepository. That method turns a
 * null from the module into a NullPointerException carrying the fixed message, so a faulty module
 * fails at the point of injection. DownloadPresenterFactory takes this repository type through one
 * of its providers.
 */
package com.zalbetec.comics.presentation.download;

import com.zalbetec.comics.data.repository.ChapterDownloadRepository;
import com.zalbetec.comics.data.repository.api.ChapterListApi;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadRepositoryFactory2 implements Factory<ChapterDownloadRepository> {
  private final DownloadModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ZalbetecDownloadDatabase> databaseProvider;

  private final Provider<ChapterListApi> chapterListApiProvider;

  public DownloadRepositoryFactory2(
      DownloadModule module,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ZalbetecDownloadDatabase> databaseProvider,
      Provider<ChapterListApi> chapterListApiProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.chapterListApiProvider = chapterListApiProvider;
  }

  @Override
  public ChapterDownloadRepository get() {
    // The argument order here must match provideRepository's parameters, which are the module
    // method's parameters with the module instance placed first.
    return provideRepository(module, sessionProvider.get(), schedulerProvider.get(), databaseProvider.get(), chapterListApiProvider.get());
  }

  public static DownloadRepositoryFactory2 create(
      DownloadModule module,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ZalbetecDownloadDatabase> databaseProvider,
      Provider<ChapterListApi> chapterListApiProvider) {
    return new DownloadRepositoryFactory2(module, sessionProvider, schedulerProvider, databaseProvider, chapterListApiProvider);
  }

  public static ChapterDownloadRepository provideRepository(
      DownloadModule instance,
      Session session,
      SchedulerTransformers scheduler,
      ZalbetecDownloadDatabase database,
      ChapterListApi chapterListApi) {
    return Preconditions.checkNotNull(
        instance.provideRepository(session, scheduler, database, chapterListApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
