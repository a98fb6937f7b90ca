/*
 * Provides the FirebaseRemoteConfig from BaseModule.getRemoteConfig; it needs no inputs, so
 * create() always returns the shared INSTANCE.
 */
package com.zalbetec.comics.data.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();

  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public static RemoteConfigFactory create() {
    return INSTANCE;
  }

  /**
   * Each call goes back to getRemoteConfig; a null result throws NullPointerException with the
   * given message.
   */
  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNull(BaseModule.getRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
