package com.zalbetec.comics.presentation.freekeys;

import dagger.a.c_2;
import dagger.a.g;

import javax.a.a_2;

import retrofit2.r;

/**
 * Builds the FreeKeysApi through the module, using the value taken from retrofitProvider on every
 * get(). This class keeps no instance.
 */
public final class FreeKeysApiFactory implements c_2 {
  private final FreeKeysModule module;

  private final a_2<r> retrofitProvider;

  public FreeKeysApiFactory(FreeKeysModule module, a_2<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public FreeKeysApi get() {
    return provideFreeKeysApi(module, retrofitProvider.b());
  }

  public static FreeKeysApiFactory create(FreeKeysModule module,
      a_2<r> retrofitProvider) {
    return new FreeKeysApiFactory(module, retrofitProvider);
  }

  public static FreeKeysApi provideFreeKeysApi(FreeKeysModule instance, r retrofit) {
    // The message passed along states the rule: the module's provideFreeKeysApi must not return
    // null.
    return g.a(instance.provideFreeKeysApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
