/*
 * Produces the download database through DownloadModule.provideDatabase. Each get() asks all three
 * providers for their values: the session and both databases. The module then picks one by
 * language, so both database instances are obtained even though only one is returned.
 */
package com.zalbetec.comics.service.download;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.analytics.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDatabaseFactory implements Factory<ZalbetecDownloadDatabase> {
  private final DownloadModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<ZalbetecDownloadDatabase> databaseProvider;

  /**
   * Supplies the database that is returned when the session language is "en".
   */
  private final Provider<ZalbetecDownloadDatabase> englishDatabaseProvider;

  public DownloadModule_ProvideDatabaseFactory(
      DownloadModule module,
      Provider<Session> sessionProvider,
      Provider<ZalbetecDownloadDatabase> databaseProvider,
      Provider<ZalbetecDownloadDatabase> englishDatabaseProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.databaseProvider = databaseProvider;
    this.englishDatabaseProvider = englishDatabaseProvider;
  }

  @Override
  public ZalbetecDownloadDatabase get() {
    // Values are fetched fresh from the providers on each call, so a language change is seen on
    // the next get().
    return provideDatabase(module, sessionProvider.get(), databaseProvider.get(), englishDatabaseProvider.get());
  }

  public static DownloadModule_ProvideDatabaseFactory create(
      DownloadModule module,
      Provider<Session> sessionProvider,
      Provider<ZalbetecDownloadDatabase> databaseProvider,
      Provider<ZalbetecDownloadDatabase> englishDatabaseProvider) {
    return new DownloadModule_ProvideDatabaseFactory(module, sessionProvider, databaseProvider, englishDatabaseProvider);
  }

  public static ZalbetecDownloadDatabase provideDatabase(
      DownloadModule instance,
      Session session,
      ZalbetecDownloadDatabase database,
      ZalbetecDownloadDatabase englishDatabase) {
    // A null choice from the module becomes an exception with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideDatabase(session, database, englishDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
