/*
 * Supplies the String from DatabaseModule.getAwesomeDbName; having no inputs, one static INSTANCE
 * serves every create() call.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesNameFactory implements Factory<String> {
  private static final PreferencesNameFactory INSTANCE = new PreferencesNameFactory();

  @Override
  public String get() {
    return providePreferencesName();
  }

  public static PreferencesNameFactory create() {
    return INSTANCE;
  }

  /**
   * A null from getAwesomeDbName throws NullPointerException here instead of reaching a consumer.
   */
  public static String providePreferencesName() {
    return Preconditions.checkNotNull(DatabaseModule.getAwesomeDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
