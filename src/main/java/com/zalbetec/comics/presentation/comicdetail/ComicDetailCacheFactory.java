/*
 * Supplies the comic detail presenter for dependency injection by passing a persistence database,
 * a Session, SchedulerTransformers and a ServicesApi to the ComicDetailPresenterFactory module's
 * createPresenter. get() pulls a value from each of the four providers and forwards them to the
 * static provideComicDetailCache. Callers that already hold the raw dependencies can call that
 * static method directly. The module and providers are fixed at construction and shared by every
 * get() call.
 */
package com.zalbetec.comics.presentation.comicdetail;

import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicDetailCacheFactory implements Factory<ComicDetailContract.Presenter> {
  private final ComicDetailPresenterFactory module;

  private final Provider<ZalbetecPersistenceDatabase> databaseProvider;

  private final Provider<Session> settingsProvider;

  private final Provider<SchedulerTransformers> networkProvider;

  private final Provider<ServicesApi> appProvider;

  public ComicDetailCacheFactory(
      ComicDetailPresenterFactory module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<Session> settingsProvider,
      Provider<SchedulerTransformers> networkProvider,
      Provider<ServicesApi> appProvider) {
    // No null checks happen here, so a missing provider only shows up when get() dereferences it.
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.appProvider = appProvider;
  }

  @Override 
  public ComicDetailContract.Presenter get() {
    // All four providers are queried on every call, in argument order. Whether repeated calls see
    // the same database or session depends on how those providers are scoped, not on this class.
    return provideComicDetailCache(module, databaseProvider.get(), settingsProvider.get(), networkProvider.get(), appProvider.get())
  ;}

  public static ComicDetailCacheFactory create(
      ComicDetailPresenterFactory module,
      Provider<ZalbetecPersistenceDatabase> databaseProvider,
      Provider<Session> settingsProvider,
      Provider<SchedulerTransformers> networkProvider,
      Provider<ServicesApi> appProvider) {
    return new ComicDetailCacheFactory(module, databaseProvider, settingsProvider, networkProvider, appProvider);
  }

  public static ComicDetailContract.Presenter provideComicDetailCache(
      ComicDetailPresenterFactory instance,
      ZalbetecPersistenceDatabase database,
      Session settings,
      SchedulerTransformers networkTransformer,
      ServicesApi servicesApi) {
    // A null from createPresenter is turned into a NullPointerException with this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(instance.createPresenter(database, settings, networkTransformer, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
