/*
 * Builds a Session by handing a main SharedPreferences, a second SharedPreferences, a Gson, a
 * FirebaseRemoteConfig and a GoogleSignInClient to BaseModule.createAppSettings. get() reads the
 * five providers in constructor order on every call and keeps no result, so whether one Session is
 * reused depends on how the providers and callers scope it. The static provideAppPreferences takes
 * ready values instead of providers, and it throws a NullPointerException with the given message
 * rather than return null.
 */
package com.zalbetec.comics.data.module;

import android.content.SharedPreferences;

import com.zalbetec.comics.util.analytics.Session;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<Session> {
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * Both preference providers have the same type, so only their position in the constructor and in
   * create tells them apart; swapping the arguments swaps which store createAppSettings receives
   * as prefs and which as secretPrefs.
   */
  private final Provider<SharedPreferences> secretPrefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<GoogleSignInClient> signInClientProvider;

  public AppPreferencesFactory(Provider<SharedPreferences> prefsProvider,
      Provider<SharedPreferences> secretPrefsProvider, Provider<Gson> gsonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<GoogleSignInClient> signInClientProvider) {
    this.prefsProvider = prefsProvider;
    this.secretPrefsProvider = secretPrefsProvider;
    this.gsonProvider = gsonProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.signInClientProvider = signInClientProvider;
  }

  @Override
  public Session get() {
    return provideAppPreferences(prefsProvider.get(), secretPrefsProvider.get(), gsonProvider.get(), remoteConfigProvider.get(), signInClientProvider.get());
  }

  public static AppPreferencesFactory create(Provider<SharedPreferences> prefsProvider,
      Provider<SharedPreferences> secretPrefsProvider, Provider<Gson> gsonProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<GoogleSignInClient> signInClientProvider) {
    return new AppPreferencesFactory(prefsProvider, secretPrefsProvider, gsonProvider, remoteConfigProvider, signInClientProvider);
  }

  public static Session provideAppPreferences(SharedPreferences prefs,
      SharedPreferences secretPrefs, Gson gson, FirebaseRemoteConfig remoteConfig,
      GoogleSignInClient signInClient) {
    return Preconditions.checkNotNull(BaseModule.createAppSettings(prefs, secretPrefs, gson, remoteConfig, signInClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
