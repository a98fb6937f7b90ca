/*
 * Supplies the banner presenter to the Dagger graph by delegating to BannerModule.createPresenter.
 * The constructor keeps the module and four providers. Each get() pulls a value from every
 * provider and passes them to the static providePresenter, which callers that already hold the
 * dependencies can also use. A null presenter from the module becomes a NullPointerException
 * instead of reaching an injection site.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner;

import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BannerModule_ProvidePresenterFactory implements Factory<BannerContract.BannerPresenterContract> {
  private final BannerModule module;

  /**
   * Supplies the banner Store, keyed by BarCode, that becomes createPresenter's repository
   * argument.
   */
  private final Provider<Store<PagedResponse<Banner>, BarCode>> repositoryProvider;

  /**
   * Supplies the Session argument.
   */
  private final Provider<Session> cacheProvider;

  /**
   * Supplies the SchedulerTransformers argument.
   */
  private final Provider<SchedulerTransformers> stateProvider;

  /**
   * Supplies the ServicesApi argument.
   */
  private final Provider<ServicesApi> mapperProvider;

  public BannerModule_ProvidePresenterFactory(BannerModule module,
      Provider<Store<PagedResponse<Banner>, BarCode>> repositoryProvider, Provider<Session> cacheProvider,
      Provider<SchedulerTransformers> stateProvider, Provider<ServicesApi> mapperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.stateProvider = stateProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BannerContract.BannerPresenterContract get() {
    // Values are read from the providers on every call and passed in createPresenter's order:
    // store, session, scheduler transformers, services API.
    return providePresenter(module, repositoryProvider.get(), cacheProvider.get(), stateProvider.get(), mapperProvider.get());
  }

  public static BannerModule_ProvidePresenterFactory create(BannerModule module,
      Provider<Store<PagedResponse<Banner>, BarCode>> repositoryProvider,
      Provider<Session> cacheProvider, Provider<SchedulerTransformers> stateProvider,
      Provider<ServicesApi> mapperProvider) {
    return new BannerModule_ProvidePresenterFactory(module, repositoryProvider, cacheProvider, stateProvider, mapperProvider);
  }

  public static BannerContract.BannerPresenterContract providePresenter(BannerModule instance,
      Store<PagedResponse<Banner>, BarCode> repository, Session session, SchedulerTransformers state,
      ServicesApi mapper) {
    return Preconditions.checkNotNull(instance.createPresenter(repository, session, state, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
