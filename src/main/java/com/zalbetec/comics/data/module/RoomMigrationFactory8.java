/*
 * Supplies the Migration returned by DatabaseModule.getMigration8To9, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory8 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory8 INSTANCE = new RoomMigrationFactory8();

  @Override
  public Migration get() {
    return provideMigration8();
  }

  public static RoomMigrationFactory8 create() {
    return INSTANCE;
  }

  public static Migration provideMigration8() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration8To9(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
