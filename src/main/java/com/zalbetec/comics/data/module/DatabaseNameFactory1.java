/*
 * Supplies a database name string from DatabaseModule.getPersistenceEnDbName, throwing
 * NullPointerException if that returns null.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseNameFactory1 implements Factory<String> {
  /**
   * Stateless, so create() always returns this single shared instance.
   */
  private static final DatabaseNameFactory1 INSTANCE = new DatabaseNameFactory1();

  @Override
  public String get() {
    return provideDatabaseName();
  }

  public static DatabaseNameFactory1 create() {
    return INSTANCE;
  }

  public static String provideDatabaseName() {
    // The name comes from getPersistenceEnDbName, the only point where this class differs from
    // DatabaseNameFactory2.
    return Preconditions.checkNotNull(DatabaseModule.getPersistenceEnDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
