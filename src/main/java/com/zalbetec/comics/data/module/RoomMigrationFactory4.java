/*
 * Supplies the Migration returned by DatabaseModule.getMigration4To5, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory4 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory4 INSTANCE = new RoomMigrationFactory4();

  @Override
  public Migration get() {
    return provideMigration4();
  }

  public static RoomMigrationFactory4 create() {
    return INSTANCE;
  }

  public static Migration provideMigration4() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration4To5(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
