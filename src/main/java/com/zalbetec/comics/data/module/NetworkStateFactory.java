/*
 * Supplies a LoggingInterceptor from NetworkModule.provideLoggingInterceptor, which takes no
 * inputs, and rejects a null result.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.http.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkStateFactory implements Factory<LoggingInterceptor> {
  /**
   * With no inputs and no state, one shared instance serves all callers of create().
   */
  private static final NetworkStateFactory INSTANCE = new NetworkStateFactory();

  @Override
  public LoggingInterceptor get() {
    return provideNetworkState();
  }

  public static NetworkStateFactory create() {
    return INSTANCE;
  }

  public static LoggingInterceptor provideNetworkState() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
