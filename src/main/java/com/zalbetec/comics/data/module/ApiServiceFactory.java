/*
 * Builds the ServicesApi client from four injected parts: a base URL string, an OkHttpClient, a
 * Gson instance and an RxJava2 call adapter factory. get() resolves each provider and hands the
 * values to the static provideApiService, which calls NetworkModule.provideServicesApi and turns a
 * null result into a NullPointerException. Nothing is cached in this class, so each get() asks the
 * module again.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.ServicesApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiServiceFactory implements Factory<ServicesApi> {
  /**
   * A plain String provider, so it must be wired to the base URL and not to another string such as
   * the host.
   */
  private final Provider<String> baseUrl;

  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<Gson> gson;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactory;

  public ApiServiceFactory(Provider<String> baseUrl, Provider<OkHttpClient> okHttpClient,
      Provider<Gson> gson, Provider<RxJava2CallAdapterFactory> callAdapterFactory) {
    this.baseUrl = baseUrl;
    this.okHttpClient = okHttpClient;
    this.gson = gson;
    this.callAdapterFactory = callAdapterFactory;
  }

  @Override
  public ServicesApi get() {
    // Java evaluates these arguments left to right, so the URL is fetched first, then the client,
    // Gson and adapter factory.
    return provideApiService(baseUrl.get(), okHttpClient.get(), gson.get(), callAdapterFactory.get());
  }

  public static ApiServiceFactory create(Provider<String> baseUrl,
      Provider<OkHttpClient> okHttpClient, Provider<Gson> gson,
      Provider<RxJava2CallAdapterFactory> callAdapterFactory) {
    return new ApiServiceFactory(baseUrl, okHttpClient, gson, callAdapterFactory);
  }

  /**
   * Static entry point usable without a factory instance when the four values are already at hand.
   */
  public static ServicesApi provideApiService(String baseUrl,
      OkHttpClient okHttpClient, Gson gson, RxJava2CallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNull(NetworkModule.provideServicesApi(baseUrl, okHttpClient, gson, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
