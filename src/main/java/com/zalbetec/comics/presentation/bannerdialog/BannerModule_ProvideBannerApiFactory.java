/*
 * Dagger factory that supplies a BannerApi. Each get() takes a fresh Retrofit from its provider
 * and passes it to the module's provideBannerApi, and the static helper refuses a null result.
 */
package com.zalbetec.comics.presentation.bannerdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BannerModule_ProvideBannerApiFactory
implements Factory<BannerApi> {
  private final BannerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BannerModule_ProvideBannerApiFactory(BannerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerApi get() {
    return provideBannerApi(module, retrofitProvider.get());
  }

  public static BannerModule_ProvideBannerApiFactory create(BannerModule module, Provider<Retrofit> retrofitProvider) {
    return new BannerModule_ProvideBannerApiFactory(module, retrofitProvider);
  }

  public static BannerApi provideBannerApi(BannerModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers never receive a null BannerApi.
    return Preconditions.checkNotNull(instance.provideBannerApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
