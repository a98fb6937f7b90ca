/*
 * Supplies the Migration returned by DatabaseModule.getMigration3To4, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory3 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory3 INSTANCE = new RoomMigrationFactory3();

  @Override
  public Migration get() {
    return provideMigration3();
  }

  public static RoomMigrationFactory3 create() {
    return INSTANCE;
  }

  public static Migration provideMigration3() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration3To4(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
