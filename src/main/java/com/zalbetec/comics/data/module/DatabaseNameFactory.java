/*
 * Supplies the String from DatabaseModule.getAwesomeEnDbName; having no inputs, one static
 * INSTANCE serves every create() call.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseNameFactory implements Factory<String> {
  private static final DatabaseNameFactory INSTANCE = new DatabaseNameFactory();

  @Override
  public String get() {
    return provideDatabaseName();
  }

  public static DatabaseNameFactory create() {
    return INSTANCE;
  }

  /**
   * A null name from getAwesomeEnDbName throws NullPointerException here rather than reaching a
   * consumer.
   */
  public static String provideDatabaseName() {
    return Preconditions.checkNotNull(DatabaseModule.getAwesomeEnDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
