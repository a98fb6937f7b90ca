/*
 * Derives a String from the Application through BaseModule.getDeviceId, fetching the Application
 * again on each get() and storing nothing.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationStringFactory implements Factory<String> {
  private final Provider<Application> applicationProvider;

  public ApplicationStringFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideString(applicationProvider.get());
  }

  public static ApplicationStringFactory create(Provider<Application> applicationProvider) {
    return new ApplicationStringFactory(applicationProvider);
  }

  /**
   * A null from getDeviceId is not passed on: checkNotNull throws a NullPointerException carrying
   * the given message instead.
   */
  public static String provideString(Application application) {
    return Preconditions.checkNotNull(BaseModule.getDeviceId(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
