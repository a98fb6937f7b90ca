/*
 * Supplies the String from DatabaseModule.getBiDbName; having no inputs, one static INSTANCE
 * serves every create() call.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantStringFactory implements Factory<String> {
  private static final ConstantStringFactory INSTANCE = new ConstantStringFactory();

  @Override
  public String get() {
    return provideConstantString();
  }

  public static ConstantStringFactory create() {
    return INSTANCE;
  }

  /**
   * A null name from getBiDbName throws NullPointerException here rather than reaching a consumer.
   */
  public static String provideConstantString() {
    return Preconditions.checkNotNull(DatabaseModule.getBiDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
