/*
 * Supplies the API host string by delegating to NetworkModule.provideApiHost and rejecting a null
 * result.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiHostFactory implements Factory<String> {
  /**
   * Stateless, so this single instance is returned by every create() call.
   */
  private static final ApiHostFactory INSTANCE = new ApiHostFactory();

  @Override
  public String get() {
    return provideApiHost();
  }

  public static ApiHostFactory create() {
    return INSTANCE;
  }

  public static String provideApiHost() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideApiHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
