package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner;

import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import d.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the banner repository from the service, the parser from the store factory and the cache.
 */
public final class BannerModule_ProvideRepositoryFactory implements Factory<h<PagedResponse<Banner>, BarCode>> {
  private final BannerModule module;

  private final Provider<BannerService> serviceProvider;

  private final Provider<d_2<e_2, PagedResponse<Banner>>> storeProvider;

  private final Provider<com.nytimes.android.external.store3.a.e_2<e_2, BarCode>> cacheProvider;

  public BannerModule_ProvideRepositoryFactory(BannerModule module,
      Provider<BannerService> serviceProvider,
      Provider<d_2<e_2, PagedResponse<Banner>>> storeProvider,
      Provider<com.nytimes.android.external.store3.a.e_2<e_2, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public h<PagedResponse<Banner>, BarCode> get() {
    return provideRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static BannerModule_ProvideRepositoryFactory create(BannerModule module,
      Provider<BannerService> serviceProvider,
      Provider<d_2<e_2, PagedResponse<Banner>>> storeProvider,
      Provider<com.nytimes.android.external.store3.a.e_2<e_2, BarCode>> cacheProvider) {
    return new BannerModule_ProvideRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  /**
   * The store and cache share the e_2 key type, and the repository is keyed by BarCode. Throws
   * NullPointerException if createStore returns null.
   */
  public static h<PagedResponse<Banner>, BarCode> provideRepository(BannerModule instance,
      BannerService service, d_2<e_2, PagedResponse<Banner>> store,
      com.nytimes.android.external.store3.a.e_2<e_2, BarCode> cache) {
    return Preconditions.checkNotNull(instance.createStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
