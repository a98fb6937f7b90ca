/*
 * Supplies the Migration returned by DatabaseModule.getMigration2To3, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory2 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory2 INSTANCE = new RoomMigrationFactory2();

  @Override
  public Migration get() {
    return provideMigration2();
  }

  public static RoomMigrationFactory2 create() {
    return INSTANCE;
  }

  public static Migration provideMigration2() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration2To3(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
