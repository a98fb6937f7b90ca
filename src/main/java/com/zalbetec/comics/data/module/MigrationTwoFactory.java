/*
 * Provides the Migration from DatabaseModule.getChapterDownloadStatusMigration; with no inputs,
 * create() always returns the one shared INSTANCE.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationTwoFactory implements Factory<Migration> {
  private static final MigrationTwoFactory INSTANCE = new MigrationTwoFactory();

  @Override
  public Migration get() {
    return provideMigrationTwo();
  }

  public static MigrationTwoFactory create() {
    return INSTANCE;
  }

  /**
   * Each call asks getChapterDownloadStatusMigration again; a null Migration throws
   * NullPointerException.
   */
  public static Migration provideMigrationTwo() {
    return Preconditions.checkNotNull(DatabaseModule.getChapterDownloadStatusMigration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
