/*
 * Supplies the offline-chapters presenter by resolving four dependencies from their providers and
 * passing them, with the module, to the module's create method. get() resolves every provider
 * again and calls create each time, so this factory itself caches no presenter. create() only
 * wraps the constructor. providePresenter is static, so the same construction can be run without a
 * factory instance.
 */
package com.zalbetec.comics.presentation.offlinechapters;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineChaptersPresenterFactory2 implements Factory<OfflineChaptersContract.OfflineChaptersPresenter> {
  /**
   * The module whose create method actually builds the presenter.
   */
  private final OfflineChaptersPresenterFactory module;

  private final Provider<ZalbetecDownloadDatabase> databaseProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerTransformersProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public OfflineChaptersPresenterFactory2(OfflineChaptersPresenterFactory module,
      Provider<ZalbetecDownloadDatabase> databaseProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerTransformersProvider = schedulerTransformersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public OfflineChaptersContract.OfflineChaptersPresenter get() {
    // Each call resolves all four providers, so any scoping of the dependencies comes from the
    // providers themselves.
    return providePresenter(module, databaseProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
  }

  public static OfflineChaptersPresenterFactory2 create(OfflineChaptersPresenterFactory module,
      Provider<ZalbetecDownloadDatabase> databaseProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider, Provider<ServicesApi> servicesApiProvider) {
    return new OfflineChaptersPresenterFactory2(module, databaseProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
  }

  public static OfflineChaptersContract.OfflineChaptersPresenter providePresenter(
      OfflineChaptersPresenterFactory instance, ZalbetecDownloadDatabase database, Session session,
      SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
    // A null result from create makes checkNotNull throw a NullPointerException carrying this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(instance.create(database, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
