package com.zalbetec.comics.data.module;

import android.app.Application;

import androidx.room.a.a_2;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the download database through createDownloadDatabaseEn, unlike
 * DownloadDatabaseFallbackFactory, which calls createDownloadDatabase with the same inputs.
 */
public final class DownloadDatabaseFactory implements Factory<ZalbetecDownloadDatabase> {
  private final Provider<Application> applicationProvider;

  private final Provider<String> nameProvider;

  private final Provider<a_2> migration1Provider;

  private final Provider<a_2> migration2Provider;

  private final Provider<a_2> migration3Provider;

  /**
   * The three migration providers share the type a_2 and are passed in by position. Reordering
   * them compiles but hands createDownloadDatabaseEn the wrong one in each slot.
   */
  public DownloadDatabaseFactory(Provider<Application> applicationProvider,
      Provider<String> nameProvider, Provider<a_2> migration1Provider,
      Provider<a_2> migration2Provider, Provider<a_2> migration3Provider) {
    this.applicationProvider = applicationProvider;
    this.nameProvider = nameProvider;
    this.migration1Provider = migration1Provider;
    this.migration2Provider = migration2Provider;
    this.migration3Provider = migration3Provider;
  }

  @Override
  public ZalbetecDownloadDatabase get() {
    // Every get() resolves all five providers and builds a new database.
    return provideDownloadDatabase(applicationProvider.get(), nameProvider.get(), migration1Provider.get(), migration2Provider.get(), migration3Provider.get());
  }

  public static DownloadDatabaseFactory create(Provider<Application> applicationProvider,
      Provider<String> nameProvider, Provider<a_2> migration1Provider,
      Provider<a_2> migration2Provider, Provider<a_2> migration3Provider) {
    return new DownloadDatabaseFactory(applicationProvider, nameProvider, migration1Provider, migration2Provider, migration3Provider);
  }

  public static ZalbetecDownloadDatabase provideDownloadDatabase(Application application, String name,
      a_2 migrateChapterDownloadTimestamp,
      a_2 migrateChapterDownloadStatus,
      a_2 migrateChapterDownloadBanner) {
    // A null database throws NullPointerException here.
    return Preconditions.checkNotNull(DatabaseModule.createDownloadDatabaseEn(application, name, migrateChapterDownloadTimestamp, migrateChapterDownloadStatus, migrateChapterDownloadBanner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
