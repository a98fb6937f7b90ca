/*
 * Provides the Migration from DatabaseModule.getChapterDownloadTimestampMigration; with no inputs,
 * create() always returns the one shared INSTANCE.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationOneFactory implements Factory<Migration> {
  private static final MigrationOneFactory INSTANCE = new MigrationOneFactory();

  @Override
  public Migration get() {
    return provideMigrationOne();
  }

  public static MigrationOneFactory create() {
    return INSTANCE;
  }

  /**
   * Each call asks getChapterDownloadTimestampMigration again; a null Migration throws
   * NullPointerException.
   */
  public static Migration provideMigrationOne() {
    return Preconditions.checkNotNull(DatabaseModule.getChapterDownloadTimestampMigration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
