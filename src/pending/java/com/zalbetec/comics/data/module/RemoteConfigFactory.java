package com.zalbetec.comics.data.module;

import com.google.firebase.remoteconfig.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory is stateless and uses one shared INSTANCE.
 */
public final class RemoteConfigFactory implements Factory<a_2> {
  private static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();

  @Override
  public a_2 get() {
    return provideRemoteConfig();
  }

  public static RemoteConfigFactory create() {
    return INSTANCE;
  }

  public static a_2 provideRemoteConfig() {
    // Each call asks BaseModule.getRemoteConfig again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(BaseModule.getRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
