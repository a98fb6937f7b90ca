/*
 * Supplies the Migration returned by DatabaseModule.getMigration1To2, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory1 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory1 INSTANCE = new RoomMigrationFactory1();

  @Override
  public Migration get() {
    return provideMigration1();
  }

  public static RoomMigrationFactory1 create() {
    return INSTANCE;
  }

  public static Migration provideMigration1() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration1To2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
