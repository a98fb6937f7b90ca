/*
 * Supplies the banner Store to the Dagger graph by calling BannerModule.createStore with a
 * service, a parser and a persister. Each get() pulls one value from each of the three providers
 * and hands them to the static provideRepository. The service provider's type matches what
 * BannerModule_ProvideServiceFactory produces, and the parser provider's type matches what
 * BannerModule_ProvideStoreFactory produces. The resulting Store is the one
 * BannerModule_ProvidePresenterFactory takes as its repository.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner;

import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import okio.BufferedSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BannerModule_ProvideRepositoryFactory implements Factory<Store<PagedResponse<Banner>, BarCode>> {
  private final BannerModule module;

  /**
   * Supplies the BannerService passed as createStore's first argument.
   */
  private final Provider<BannerService> serviceProvider;

  /**
   * Supplies the Parser that turns a raw BufferedSource into a PagedResponse of banners.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<Banner>>> storeProvider;

  /**
   * Supplies the Persister that keeps raw BufferedSource data under BarCode keys.
   */
  private final Provider<com.nytimes.android.external.store3.base.Persister<BufferedSource, BarCode>> cacheProvider;

  public BannerModule_ProvideRepositoryFactory(BannerModule module,
      Provider<BannerService> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Banner>>> storeProvider,
      Provider<com.nytimes.android.external.store3.base.Persister<BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Store<PagedResponse<Banner>, BarCode> get() {
    // The providers are read on every call, so any reuse of instances depends on the providers
    // themselves.
    return provideRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static BannerModule_ProvideRepositoryFactory create(BannerModule module,
      Provider<BannerService> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Banner>>> storeProvider,
      Provider<com.nytimes.android.external.store3.base.Persister<BufferedSource, BarCode>> cacheProvider) {
    return new BannerModule_ProvideRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  /**
   * The store and cache share the BufferedSource key type, and the repository is keyed by BarCode. Throws
   * NullPointerException if createStore returns null.
   */
  public static Store<PagedResponse<Banner>, BarCode> provideRepository(BannerModule instance,
      BannerService service, Parser<BufferedSource, PagedResponse<Banner>> store,
      com.nytimes.android.external.store3.base.Persister<BufferedSource, BarCode> cache) {
    return Preconditions.checkNotNull(instance.createStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
