/*
 * Produces an OkHttpClient through NetworkModule.provideSimpleOkHttpClient, passing a
 * ConnectivityInterceptor, an HttpLoggingInterceptor and an int size value. Unlike
 * OkHttpClientFactory, which yields the same type, it receives no Cache, no auth or response
 * interceptor and no timeout. A null client is rejected with a NullPointerException.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.http.ConnectivityInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpCacheFactory implements Factory<OkHttpClient> {
  private final Provider<ConnectivityInterceptor> connectivityInterceptor;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  /**
   * Boxed Integer from the graph; get() unboxes it before calling the module.
   */
  private final Provider<Integer> maxSize;

  public HttpCacheFactory(Provider<ConnectivityInterceptor> connectivityInterceptor,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptor, Provider<Integer> maxSize) {
    this.connectivityInterceptor = connectivityInterceptor;
    this.httpLoggingInterceptor = httpLoggingInterceptor;
    this.maxSize = maxSize;
  }

  @Override
  public OkHttpClient get() {
    // intValue() throws NullPointerException when the provider yields a null Integer, before the
    // module is reached; otherwise the two interceptors are resolved first, left to right.
    return provideHttpCache(connectivityInterceptor.get(), httpLoggingInterceptor.get(), maxSize.get().intValue());
  }

  public static HttpCacheFactory create(Provider<ConnectivityInterceptor> connectivityInterceptor,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptor, Provider<Integer> maxSize) {
    return new HttpCacheFactory(connectivityInterceptor, httpLoggingInterceptor, maxSize);
  }

  public static OkHttpClient provideHttpCache(
      ConnectivityInterceptor connectivityInterceptor, HttpLoggingInterceptor httpLoggingInterceptor, int maxSize) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideSimpleOkHttpClient(connectivityInterceptor, httpLoggingInterceptor, maxSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
