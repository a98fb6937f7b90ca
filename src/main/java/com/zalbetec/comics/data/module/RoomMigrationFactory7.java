/*
 * Supplies the Migration returned by DatabaseModule.getMigration7To8, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory7 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory7 INSTANCE = new RoomMigrationFactory7();

  @Override
  public Migration get() {
    return provideMigration7();
  }

  public static RoomMigrationFactory7 create() {
    return INSTANCE;
  }

  public static Migration provideMigration7() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration7To8(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
