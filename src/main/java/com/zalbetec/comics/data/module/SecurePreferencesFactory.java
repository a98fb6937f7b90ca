/*
 * Yields a SharedPreferences for the Application through BaseModule.getSessionPreferences,
 * re-fetching the Application on each get(). SharedPreferencesFactory has the same shape but calls
 * getMetaPreferences, so which factory is wired to a consumer decides which store it gets.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecurePreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public SecurePreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSecurePreferences(applicationProvider.get());
  }

  public static SecurePreferencesFactory create(Provider<Application> applicationProvider) {
    return new SecurePreferencesFactory(applicationProvider);
  }

  /**
   * A null store from getSessionPreferences throws NullPointerException with the given message
   * rather than being returned.
   */
  public static SharedPreferences provideSecurePreferences(Application application) {
    return Preconditions.checkNotNull(BaseModule.getSessionPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
