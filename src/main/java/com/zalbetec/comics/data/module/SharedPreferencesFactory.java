/*
 * Yields a SharedPreferences for the Application through BaseModule.getMetaPreferences,
 * re-fetching the Application on each get(). SecurePreferencesFactory produces the same type via
 * getSessionPreferences, so the two are told apart only by how they are wired.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(applicationProvider.get());
  }

  public static SharedPreferencesFactory create(Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(applicationProvider);
  }

  /**
   * A null store from getMetaPreferences throws NullPointerException with the given message rather
   * than being returned.
   */
  public static SharedPreferences provideSharedPreferences(Application application) {
    return Preconditions.checkNotNull(BaseModule.getMetaPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
