/*
 * Dagger factory that builds the banner dialog presenter. The four dependency providers are held
 * until get(), which asks each of them for a value in field order and hands all four to the
 * module's provideBannerPresenter. create() only wraps the arguments, and the static method can
 * also be called directly with ready values.
 */
package com.zalbetec.comics.presentation.bannerdialog;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannerModule_ProvideBannerPresenterFactory
implements Factory<BannerDialogContract.Presenter> {
  private final BannerModule module;

  private final Provider<BannerApi> bannerApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ServicesApi> servicesProvider;

  public BannerModule_ProvideBannerPresenterFactory(
      BannerModule module,
      Provider<BannerApi> bannerApiProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.bannerApiProvider = bannerApiProvider;
    this.sessionProvider = sessionProvider;
    this.schedulersProvider = schedulersProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public BannerDialogContract.Presenter get() {
    // Nothing is cached here: every get() asks the providers again and returns whatever the module
    // builds, so whether two calls share a presenter depends on the providers and the module.
    return provideBannerPresenter(module, bannerApiProvider.get(), sessionProvider.get(), schedulersProvider.get(), servicesProvider.get());
  }

  public static BannerModule_ProvideBannerPresenterFactory create(
      BannerModule module,
      Provider<BannerApi> bannerApiProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<ServicesApi> servicesProvider) {
    return new BannerModule_ProvideBannerPresenterFactory(module, bannerApiProvider, sessionProvider, schedulersProvider, servicesProvider);
  }

  public static BannerDialogContract.Presenter provideBannerPresenter(
      BannerModule instance,
      BannerApi bannerApi,
      Session session,
      SchedulerTransformers schedulers,
      ServicesApi services) {
    // A null from the module ends in NullPointerException with this message rather than in a null
    // presenter.
    return Preconditions.checkNotNull(instance.provideBannerPresenter(bannerApi, session, schedulers, services), "Cannot return null from a non-@Nullable @Provides method");
  }
}
