/*
 * Resolves a Session and two candidate ZalbetecPersistenceDatabase values, then lets
 * DatabaseModule.selectPersistenceDatabase make the choice. get() calls all three providers before
 * selection, so both candidate databases are obtained from their providers on every get(),
 * whichever one ends up chosen, and any work those providers do runs each time. Nothing here
 * caches the result.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;
import com.zalbetec.comics.util.analytics.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Chooses between two ZalbetecPersistenceDatabase instances using the Session, and returns the one
 * selectPersistenceDatabase picks.
 */
public final class PersistenceDatabaseFactory implements Factory<ZalbetecPersistenceDatabase> {
  private final Provider<Session> appPreferencesProvider;

  private final Provider<ZalbetecPersistenceDatabase> primaryDatabaseProvider;

  /**
   * Primary and fallback share one type, so only their order in the constructor, create and
   * providePersistenceDatabase tells them apart; swapping the arguments swaps the roles
   * selectPersistenceDatabase sees.
   */
  private final Provider<ZalbetecPersistenceDatabase> fallbackDatabaseProvider;

  public PersistenceDatabaseFactory(Provider<Session> appPreferencesProvider,
      Provider<ZalbetecPersistenceDatabase> primaryDatabaseProvider,
      Provider<ZalbetecPersistenceDatabase> fallbackDatabaseProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.primaryDatabaseProvider = primaryDatabaseProvider;
    this.fallbackDatabaseProvider = fallbackDatabaseProvider;
  }

  @Override
  public ZalbetecPersistenceDatabase get() {
    return providePersistenceDatabase(appPreferencesProvider.get(), primaryDatabaseProvider.get(), fallbackDatabaseProvider.get());
  }

  public static PersistenceDatabaseFactory create(Provider<Session> appPreferencesProvider,
      Provider<ZalbetecPersistenceDatabase> primaryDatabaseProvider,
      Provider<ZalbetecPersistenceDatabase> fallbackDatabaseProvider) {
    return new PersistenceDatabaseFactory(appPreferencesProvider, primaryDatabaseProvider, fallbackDatabaseProvider);
  }

  /**
   * Callable with ready values; a null from selectPersistenceDatabase throws NullPointerException
   * with the given message.
   */
  public static ZalbetecPersistenceDatabase providePersistenceDatabase(Session appPreferences,
      ZalbetecPersistenceDatabase primaryDatabase, ZalbetecPersistenceDatabase fallbackDatabase) {
    return Preconditions.checkNotNull(DatabaseModule.selectPersistenceDatabase(appPreferences, primaryDatabase, fallbackDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
