/*
 * Obtains a NotificationManager for the Application via BaseModule.getNotificationManager, asking
 * the application provider again on every get().
 */
package com.zalbetec.comics.data.module;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Kept as a provider, so the Application is only fetched when get() is called rather than at
   * construction.
   */
  private final Provider<Application> applicationProvider;

  public NotificationManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(applicationProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Application> applicationProvider) {
    return new NotificationManagerFactory(applicationProvider);
  }

  /**
   * If getNotificationManager yields null, checkNotNull throws a NullPointerException with the
   * stated message, so injected code never sees a null manager.
   */
  public static NotificationManager provideNotificationManager(Application application) {
    return Preconditions.checkNotNull(BaseModule.getNotificationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
