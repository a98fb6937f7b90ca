/*
 * Supplies the offline comics presenter on request by delegating to OfflineComicsPresenterFactory.
 * It keeps the module instance plus four providers. Each get call draws one value from every
 * provider and passes them, in order, to the module's create method. The static
 * provideComicsPresenter turns a null result from create into an exception instead of returning
 * it.
 */
package com.zalbetec.comics.presentation.offlinecomics;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfflineComicsPresenterFactory2 implements Factory<OfflineComicsContract.Presenter> {
  private final OfflineComicsPresenterFactory module;

  private final Provider<ZalbetecDownloadDatabase> databaseProvider;

  private final Provider<Session> accountProvider;

  private final Provider<SchedulerTransformers> storageProvider;

  private final Provider<ServicesApi> appConfigProvider;

  public OfflineComicsPresenterFactory2(
      OfflineComicsPresenterFactory module,
      Provider<ZalbetecDownloadDatabase> databaseProvider,
      Provider<Session> accountProvider,
      Provider<SchedulerTransformers> storageProvider,
      Provider<ServicesApi> appConfigProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.accountProvider = accountProvider;
    this.storageProvider = storageProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public OfflineComicsContract.Presenter get() {
    // Each call asks all four providers again and calls create again; nothing is cached here.
    return provideComicsPresenter(module, databaseProvider.get(), accountProvider.get(), storageProvider.get(), appConfigProvider.get());
  }

  /**
   * A static shortcut that only calls the constructor with the same arguments.
   */
  public static OfflineComicsPresenterFactory2 create(
      OfflineComicsPresenterFactory module,
      Provider<ZalbetecDownloadDatabase> databaseProvider,
      Provider<Session> accountProvider,
      Provider<SchedulerTransformers> storageProvider,
      Provider<ServicesApi> appConfigProvider) {
    return new OfflineComicsPresenterFactory2(module, databaseProvider, accountProvider, storageProvider, appConfigProvider);
  }

  public static OfflineComicsContract.Presenter provideComicsPresenter(
      OfflineComicsPresenterFactory instance,
      ZalbetecDownloadDatabase database,
      Session account,
      SchedulerTransformers transformers,
      ServicesApi appConfig) {
    // A null from create throws with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.create(database, account, transformers, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
