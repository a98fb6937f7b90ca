/*
 * Supplies a database name string from DatabaseModule.getPersistenceDbName, throwing
 * NullPointerException if that returns null.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseNameFactory2 implements Factory<String> {
  /**
   * Stateless, so create() always returns this single shared instance.
   */
  private static final DatabaseNameFactory2 INSTANCE = new DatabaseNameFactory2();

  @Override
  public String get() {
    return provideDatabaseName();
  }

  public static DatabaseNameFactory2 create() {
    return INSTANCE;
  }

  public static String provideDatabaseName() {
    // The name comes from getPersistenceDbName, the only point where this class differs from
    // DatabaseNameFactory1.
    return Preconditions.checkNotNull(DatabaseModule.getPersistenceDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
