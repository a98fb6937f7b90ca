/*
 * Assembles the main OkHttpClient by passing NetworkModule.provideOkHttpClient a Cache, four app
 * interceptors (auth, API response, connectivity, logging), an HttpLoggingInterceptor and a
 * timeout in seconds. get() resolves all seven providers, unboxes the timeout and calls the static
 * provideOkHttpClient, which rejects a null client. This class keeps no client between calls.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.http.ApiResponseInterceptor;
import com.zalbetec.comics.util.http.AuthInterceptor;
import com.zalbetec.comics.util.http.ConnectivityInterceptor;
import com.zalbetec.comics.util.http.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cache;

  /**
   * AuthInterceptor source, the first interceptor argument passed on to the module.
   */
  private final Provider<AuthInterceptor> interceptor1;

  /**
   * ApiResponseInterceptor source, passed second among the interceptors.
   */
  private final Provider<ApiResponseInterceptor> interceptor2;

  /**
   * ConnectivityInterceptor source, passed third.
   */
  private final Provider<ConnectivityInterceptor> interceptor3;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  /**
   * The app's own LoggingInterceptor, distinct from the okhttp HttpLoggingInterceptor held above.
   */
  private final Provider<LoggingInterceptor> interceptor4;

  /**
   * Boxed Integer timeout; get() converts it with intValue().
   */
  private final Provider<Integer> timeoutSeconds;

  public OkHttpClientFactory(Provider<Cache> cache,
      Provider<AuthInterceptor> interceptor1, Provider<ApiResponseInterceptor> interceptor2,
      Provider<ConnectivityInterceptor> interceptor3, Provider<HttpLoggingInterceptor> httpLoggingInterceptor,
      Provider<LoggingInterceptor> interceptor4, Provider<Integer> timeoutSeconds) {
    this.cache = cache;
    this.interceptor1 = interceptor1;
    this.interceptor2 = interceptor2;
    this.interceptor3 = interceptor3;
    this.httpLoggingInterceptor = httpLoggingInterceptor;
    this.interceptor4 = interceptor4;
    this.timeoutSeconds = timeoutSeconds;
  }

  @Override
  public OkHttpClient get() {
    // Providers resolve left to right, cache first and timeout last; a null Integer from
    // timeoutSeconds makes intValue() throw NullPointerException after the other six have already
    // been resolved.
    return provideOkHttpClient(cache.get(), interceptor1.get(), interceptor2.get(), interceptor3.get(), httpLoggingInterceptor.get(), interceptor4.get(), timeoutSeconds.get().intValue());
  }

  public static OkHttpClientFactory create(Provider<Cache> cache,
      Provider<AuthInterceptor> interceptor1, Provider<ApiResponseInterceptor> interceptor2,
      Provider<ConnectivityInterceptor> interceptor3, Provider<HttpLoggingInterceptor> httpLoggingInterceptor,
      Provider<LoggingInterceptor> interceptor4, Provider<Integer> timeoutSeconds) {
    return new OkHttpClientFactory(cache, interceptor1, interceptor2, interceptor3, httpLoggingInterceptor, interceptor4, timeoutSeconds);
  }

  public static OkHttpClient provideOkHttpClient(Cache cache,
      AuthInterceptor interceptor1, ApiResponseInterceptor interceptor2,
      ConnectivityInterceptor interceptor3, HttpLoggingInterceptor httpLoggingInterceptor,
      LoggingInterceptor interceptor4, int timeoutSeconds) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(cache, interceptor1, interceptor2, interceptor3, httpLoggingInterceptor, interceptor4, timeoutSeconds), "Cannot return null from a non-@Nullable @Provides method");
  }
}
