/*
 * Supplies the Migration returned by DatabaseModule.getMigration6To7, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory6 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory6 INSTANCE = new RoomMigrationFactory6();

  @Override
  public Migration get() {
    return provideMigration6();
  }

  public static RoomMigrationFactory6 create() {
    return INSTANCE;
  }

  public static Migration provideMigration6() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration6To7(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
