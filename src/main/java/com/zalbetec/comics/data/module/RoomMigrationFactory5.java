/*
 * Supplies the Migration returned by DatabaseModule.getMigration5To6, throwing
 * NullPointerException if it is null.
 */
package com.zalbetec.comics.data.module;

import androidx.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomMigrationFactory5 implements Factory<Migration> {
  /**
   * Stateless, so create() always returns this one shared instance.
   */
  private static final RoomMigrationFactory5 INSTANCE = new RoomMigrationFactory5();

  @Override
  public Migration get() {
    return provideMigration5();
  }

  public static RoomMigrationFactory5 create() {
    return INSTANCE;
  }

  public static Migration provideMigration5() {
    // The only point where the eight migration factories differ is which DatabaseModule getter
    // they call.
    return Preconditions.checkNotNull(DatabaseModule.getMigration5To6(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
