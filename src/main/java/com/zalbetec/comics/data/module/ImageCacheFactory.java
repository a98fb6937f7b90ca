/*
 * Provides an AuthInterceptor built from a Session through NetworkModule.provideAuthInterceptor,
 * and throws NullPointerException if the module returns null.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.http.AuthInterceptor;
import com.zalbetec.comics.util.analytics.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCacheFactory implements Factory<AuthInterceptor> {
  /**
   * The Session source; it is resolved each time get() runs.
   */
  private final Provider<Session> provider;

  public ImageCacheFactory(Provider<Session> provider) {
    this.provider = provider;
  }

  @Override
  public AuthInterceptor get() {
    // No interceptor is stored here, so each call builds its result through the module again.
    return provideImageCache(provider.get());
  }

  public static ImageCacheFactory create(Provider<Session> provider) {
    return new ImageCacheFactory(provider);
  }

  public static AuthInterceptor provideImageCache(Session session) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideAuthInterceptor(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
