/*
 * Produces a ConnectivityInterceptor from a ConnectivityManager by passing the manager to
 * NetworkModule.provideConnectivityInterceptor and rejecting a null result.
 */
package com.zalbetec.comics.data.module;

import android.net.ConnectivityManager;

import com.zalbetec.comics.util.http.ConnectivityInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityInterceptor> {
  private final Provider<ConnectivityManager> connectivityManager;

  public ConnectivityCheckerFactory(
      Provider<ConnectivityManager> connectivityManager) {
    this.connectivityManager = connectivityManager;
  }

  @Override
  public ConnectivityInterceptor get() {
    // Each call resolves the manager provider again and goes through the module anew; nothing is
    // stored between calls.
    return provideConnectivityChecker(connectivityManager.get());
  }

  public static ConnectivityCheckerFactory create(
      Provider<ConnectivityManager> connectivityManager) {
    return new ConnectivityCheckerFactory(connectivityManager);
  }

  public static ConnectivityInterceptor provideConnectivityChecker(
      ConnectivityManager connectivityManager) {
    // If the module returns null, NullPointerException is thrown with this message rather than
    // returning null.
    return Preconditions.checkNotNull(NetworkModule.provideConnectivityInterceptor(connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
