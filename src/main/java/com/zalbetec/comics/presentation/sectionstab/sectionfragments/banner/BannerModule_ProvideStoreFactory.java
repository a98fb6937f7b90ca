/*
 * Supplies the Parser that turns a raw BufferedSource into a PagedResponse of banners, built by
 * BannerModule.createParser from the Gson its provider returns. Each get() reads the provider
 * again, and a null parser becomes a NullPointerException.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner;

import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import okio.BufferedSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Its output type is the parser type that BannerModule_ProvideRepositoryFactory takes for
 * createStore.
 */
public final class BannerModule_ProvideStoreFactory implements Factory<Parser<BufferedSource, PagedResponse<Banner>>> {
  private final BannerModule module;

  private final Provider<Gson> gsonProvider;

  public BannerModule_ProvideStoreFactory(BannerModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<BufferedSource, PagedResponse<Banner>> get() {
    return provideStore(module, gsonProvider.get());
  }

  public static BannerModule_ProvideStoreFactory create(BannerModule module, Provider<Gson> gsonProvider) {
    return new BannerModule_ProvideStoreFactory(module, gsonProvider);
  }

  public static Parser<BufferedSource, PagedResponse<Banner>> provideStore(BannerModule instance, Gson gson) {
    return Preconditions.checkNotNull(instance.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
