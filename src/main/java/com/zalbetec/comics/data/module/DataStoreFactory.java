/*
 * Provides an ApiResponseInterceptor built by NetworkModule.provideApiResponseInterceptor from a
 * Gson instance and a Session, and rejects a null result.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.http.ApiResponseInterceptor;
import com.zalbetec.comics.util.analytics.Session;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory<ApiResponseInterceptor> {
  private final Provider<Gson> gson;

  /**
   * Supplies the Session object that is passed to the interceptor along with Gson.
   */
  private final Provider<Session> provider;

  public DataStoreFactory(Provider<Gson> gson, Provider<Session> provider) {
    this.gson = gson;
    this.provider = provider;
  }

  @Override
  public ApiResponseInterceptor get() {
    // Gson is resolved before the Session, since Java evaluates arguments left to right; no result
    // is kept between calls.
    return provideDataStore(gson.get(), provider.get());
  }

  public static DataStoreFactory create(Provider<Gson> gson,
      Provider<Session> provider) {
    return new DataStoreFactory(gson, provider);
  }

  public static ApiResponseInterceptor provideDataStore(Gson gson,
      Session session) {
    // A null interceptor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideApiResponseInterceptor(gson, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
