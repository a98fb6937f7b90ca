/*
 * Builds a ZalbetecDownloadDatabase through DatabaseModule.createDownloadDatabaseEn from the
 * Application, a name String and three Room Migration objects. get() reads all five providers in
 * constructor order on each call and caches nothing. Its shape matches
 * DownloadDatabaseFallbackFactory; the only difference is that this class calls
 * createDownloadDatabaseEn where the other calls createDownloadDatabase.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import androidx.room.migration.Migration;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadDatabaseFactory implements Factory<ZalbetecDownloadDatabase> {
  private final Provider<Application> applicationProvider;

  /**
   * The name comes from whatever String provider is wired in, so the choice of database name rests
   * with the caller of create.
   */
  private final Provider<String> nameProvider;

  /**
   * The three Migration providers share one type, so only position separates them: the first feeds
   * migrateChapterDownloadTimestamp, the second migrateChapterDownloadStatus and the third
   * migrateChapterDownloadBanner; passing them out of order hands the wrong Migration to each
   * slot.
   */
  private final Provider<Migration> migration1Provider;

  private final Provider<Migration> migration2Provider;

  private final Provider<Migration> migration3Provider;

  public DownloadDatabaseFactory(Provider<Application> applicationProvider,
      Provider<String> nameProvider, Provider<Migration> migration1Provider,
      Provider<Migration> migration2Provider, Provider<Migration> migration3Provider) {
    this.applicationProvider = applicationProvider;
    this.nameProvider = nameProvider;
    this.migration1Provider = migration1Provider;
    this.migration2Provider = migration2Provider;
    this.migration3Provider = migration3Provider;
  }

  @Override
  public ZalbetecDownloadDatabase get() {
    return provideDownloadDatabase(applicationProvider.get(), nameProvider.get(), migration1Provider.get(), migration2Provider.get(), migration3Provider.get());
  }

  public static DownloadDatabaseFactory create(Provider<Application> applicationProvider,
      Provider<String> nameProvider, Provider<Migration> migration1Provider,
      Provider<Migration> migration2Provider, Provider<Migration> migration3Provider) {
    return new DownloadDatabaseFactory(applicationProvider, nameProvider, migration1Provider, migration2Provider, migration3Provider);
  }

  /**
   * Takes already-built values, so it can be called without providers; a null database from
   * createDownloadDatabaseEn throws NullPointerException with the given message.
   */
  public static ZalbetecDownloadDatabase provideDownloadDatabase(Application application, String name,
      Migration migrateChapterDownloadTimestamp,
      Migration migrateChapterDownloadStatus,
      Migration migrateChapterDownloadBanner) {
    return Preconditions.checkNotNull(DatabaseModule.createDownloadDatabaseEn(application, name, migrateChapterDownloadTimestamp, migrateChapterDownloadStatus, migrateChapterDownloadBanner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
