/*
 * Creates an okhttp3 Cache from the Application by calling NetworkModule.provideCache and
 * rejecting a null result.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class OkHttpCacheFactory implements Factory<Cache> {
  private final Provider<Application> application;

  public OkHttpCacheFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Cache get() {
    // The Application provider is resolved on each call, and each call goes through the module
    // again rather than reusing a cache object held here.
    return provideOkHttpCache(application.get());
  }

  public static OkHttpCacheFactory create(Provider<Application> application) {
    return new OkHttpCacheFactory(application);
  }

  public static Cache provideOkHttpCache(Application application) {
    // A null Cache from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
