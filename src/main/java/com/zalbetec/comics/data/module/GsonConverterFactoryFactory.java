/*
 * Wraps a Gson instance into a Retrofit GsonConverterFactory by calling
 * NetworkModule.provideGsonConverterFactory, with a null result rejected.
 */
package com.zalbetec.comics.data.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final Provider<Gson> gson;

  public GsonConverterFactoryFactory(Provider<Gson> gson) {
    this.gson = gson;
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson provider is resolved each time; this class keeps no converter between calls.
    return provideGsonConverterFactory(gson.get());
  }

  public static GsonConverterFactoryFactory create(Provider<Gson> gson) {
    return new GsonConverterFactoryFactory(gson);
  }

  public static GsonConverterFactory provideGsonConverterFactory(Gson gson) {
    // A null converter factory throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
