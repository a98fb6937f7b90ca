/*
 * Obtains a ConnectivityManager for the Application via BaseModule.getConnectivityManager, asking
 * the application provider again on every get().
 */
package com.zalbetec.comics.data.module;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  /**
   * Held as a provider rather than an Application, so the Application is fetched only when get()
   * runs.
   */
  private final Provider<Application> applicationProvider;

  public ConnectivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(applicationProvider.get());
  }

  public static ConnectivityManagerFactory create(Provider<Application> applicationProvider) {
    return new ConnectivityManagerFactory(applicationProvider);
  }

  /**
   * If getConnectivityManager yields null, checkNotNull throws a NullPointerException with the
   * stated message, so injected code never receives a null manager.
   */
  public static ConnectivityManager provideConnectivityManager(Application application) {
    return Preconditions.checkNotNull(BaseModule.getConnectivityManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
