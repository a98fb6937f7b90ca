/*
 * Supplies a FreeKeysApi to Dagger: each get() pulls a Retrofit from its provider and passes it to
 * FreeKeysModule.provideFreeKeysApi, which builds the API object.
 */
package com.zalbetec.comics.presentation.freekeys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FreeKeysApiFactory implements Factory<FreeKeysApi> {
  private final FreeKeysModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FreeKeysApiFactory(FreeKeysModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FreeKeysApi get() {
    return provideFreeKeysApi(module, retrofitProvider.get());
  }

  public static FreeKeysApiFactory create(FreeKeysModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FreeKeysApiFactory(module, retrofitProvider);
  }

  public static FreeKeysApi provideFreeKeysApi(FreeKeysModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null FreeKeysApi.
    return Preconditions.checkNotNull(instance.provideFreeKeysApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
