/*
 * Supplies the API base URL string by delegating to NetworkModule.provideApiBaseUrl and rejecting
 * a null result.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiBaseUrlFactory implements Factory<String> {
  /**
   * Holds no state, so create() hands out this one shared instance every time.
   */
  private static final ApiBaseUrlFactory INSTANCE = new ApiBaseUrlFactory();

  @Override
  public String get() {
    return provideApiBaseUrl();
  }

  public static ApiBaseUrlFactory create() {
    return INSTANCE;
  }

  public static String provideApiBaseUrl() {
    // A null from the module throws NullPointerException carrying this message instead of passing
    // null on.
    return Preconditions.checkNotNull(NetworkModule.provideApiBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
