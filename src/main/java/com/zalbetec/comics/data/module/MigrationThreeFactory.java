/*
 * Provides the Migration from DatabaseModule.getChapterDownloadBannerMigration; lacking inputs,
 * create() always hands back the single shared INSTANCE.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationThreeFactory implements Factory<Migration> {
  private static final MigrationThreeFactory INSTANCE = new MigrationThreeFactory();

  @Override
  public Migration get() {
    return provideMigrationThree();
  }

  public static MigrationThreeFactory create() {
    return INSTANCE;
  }

  /**
   * Each call asks getChapterDownloadBannerMigration again; a null Migration throws
   * NullPointerException.
   */
  public static Migration provideMigrationThree() {
    return Preconditions.checkNotNull(DatabaseModule.getChapterDownloadBannerMigration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
