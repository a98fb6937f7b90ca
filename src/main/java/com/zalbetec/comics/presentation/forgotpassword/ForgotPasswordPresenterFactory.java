/*
 * Builds the forgot-password presenter. On every get it resolves four providers (the REST
 * interface, Session, SchedulerTransformers and ServicesApi) and forwards them to the module's
 * providePresenter. Whether repeated calls share dependencies depends on how those providers are
 * bound. The static create mirrors the constructor, and the static providePresenter performs the
 * module call with a null check.
 */
package com.zalbetec.comics.presentation.forgotpassword;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory
    implements Factory<ForgotPasswordContract.ForgotPasswordPresenterContract> {
  private final ForgotPasswordModule module;

  private final Provider<ForgotPasswordRestInterface> apiProvider;

  /**
   * repositoryProvider supplies the Session, and contextProvider below supplies the ServicesApi,
   * as their declared types show.
   */
  private final Provider<Session> repositoryProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> contextProvider;

  public ForgotPasswordPresenterFactory(
      ForgotPasswordModule module,
      Provider<ForgotPasswordRestInterface> apiProvider,
      Provider<Session> repositoryProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForgotPasswordContract.ForgotPasswordPresenterContract get() {
    // Providers are resolved in argument order: api, session, scheduler, then services, matching
    // the module method's parameters.
    return providePresenter(
        module,
        apiProvider.get(),
        repositoryProvider.get(),
        schedulerProvider.get(),
        contextProvider.get());
  }

  public static ForgotPasswordPresenterFactory create(
      ForgotPasswordModule module,
      Provider<ForgotPasswordRestInterface> apiProvider,
      Provider<Session> repositoryProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> contextProvider) {
    return new ForgotPasswordPresenterFactory(
        module, apiProvider, repositoryProvider, schedulerProvider, contextProvider);
  }

  /**
   * Proxies {@link ForgotPasswordModule#providePresenter(ForgotPasswordRestInterface, Session, SchedulerTransformers, ServicesApi)}.
   */
  public static ForgotPasswordContract.ForgotPasswordPresenterContract providePresenter(
      ForgotPasswordModule instance,
      ForgotPasswordRestInterface api,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, session, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
