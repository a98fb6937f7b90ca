/*
 * Builds OfflineReadContract.Presenter instances for Dagger's Factory interface. It takes one
 * instance from each of five providers and passes them, together with the
 * OfflineReadPresenterFactory module, to the module's create method. The static newInstance and
 * provideOfflineReadPresenter methods match the constructor and get(), so a caller can build the
 * factory or the presenter without holding an instance.
 */
package com.zalbetec.comics.presentation.offlineread;

import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineReadPresenterFactory2 implements Factory<OfflineReadContract.Presenter> {
  /**
   * Module whose create method builds the presenter; it is kept for the factory's lifetime.
   */
  private final OfflineReadPresenterFactory module;

  private final Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;

  private final Provider<ZalbetecBiDatabase> biDatabaseProvider;

  private final Provider<Session> eventTrackerProvider;

  private final Provider<SchedulerTransformers> readSettingsProvider;

  private final Provider<ServicesApi> appConfigProvider;

  public OfflineReadPresenterFactory2(
      OfflineReadPresenterFactory module,
      Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider,
      Provider<ZalbetecBiDatabase> biDatabaseProvider,
      Provider<Session> eventTrackerProvider,
      Provider<SchedulerTransformers> readSettingsProvider,
      Provider<ServicesApi> appConfigProvider) {
    this.module = module;
    this.downloadDatabaseProvider = downloadDatabaseProvider;
    this.biDatabaseProvider = biDatabaseProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.readSettingsProvider = readSettingsProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Each call asks every provider again, so whether the presenter receives shared or new
   * dependencies depends on how each provider is bound.
   */
  @Override
  public OfflineReadContract.Presenter get() {
    return provideOfflineReadPresenter(module, downloadDatabaseProvider.get(), biDatabaseProvider.get(), eventTrackerProvider.get(), readSettingsProvider.get(), appConfigProvider.get());
  }

  public static OfflineReadPresenterFactory2 newInstance(OfflineReadPresenterFactory module,
      Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider,
      Provider<ZalbetecBiDatabase> biDatabaseProvider, Provider<Session> eventTrackerProvider,
      Provider<SchedulerTransformers> readSettingsProvider,
      Provider<ServicesApi> appConfigProvider) {
    return new OfflineReadPresenterFactory2(module, downloadDatabaseProvider, biDatabaseProvider, eventTrackerProvider, readSettingsProvider, appConfigProvider);
  }

  public static OfflineReadContract.Presenter provideOfflineReadPresenter(
      OfflineReadPresenterFactory instance, ZalbetecDownloadDatabase downloadDatabase,
      ZalbetecBiDatabase biDatabase, Session eventTracker, SchedulerTransformers readSettings,
      ServicesApi appConfig) {
    // checkNotNull throws a NullPointerException with this message if create returns null, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.create(downloadDatabase, biDatabase, eventTracker, readSettings, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
