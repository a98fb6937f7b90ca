/*
 * Supplies BannerService to the Dagger graph by passing the Retrofit instance from its provider to
 * BannerModule.createApi on each get() call. A null result is rejected with a
 * NullPointerException.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class BannerModule_ProvideServiceFactory implements Factory<BannerService> {
  private final BannerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BannerModule_ProvideServiceFactory(BannerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerService get() {
    return provideService(module, retrofitProvider.get());
  }

  public static BannerModule_ProvideServiceFactory create(BannerModule module, Provider<Retrofit> retrofitProvider) {
    return new BannerModule_ProvideServiceFactory(module, retrofitProvider);
  }

  public static BannerService provideService(BannerModule instance, Retrofit retrofit) {
    // The static form lets a caller that already holds a Retrofit build the service without a
    // provider.
    return Preconditions.checkNotNull(instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
