/*
 * Produces the login presenter from LoginWithEmailModule.providePresenter, using five
 * dependencies: the login API, a String, a Session, a SchedulerTransformers and a ServicesApi. The
 * constructor and create only store the module and providers, so every dependency lookup happens
 * later, inside get. The static provideLoginPresenter takes already-resolved values in the same
 * order and applies the same non-null check.
 */
package com.zalbetec.comics.presentation.loginwithemail;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory {
  private final LoginWithEmailModule module;

  private final Provider<LoginWithEmailApi> loginApiProvider;

  /**
   * Each provider field matches one providePresenter parameter by its type argument: String here,
   * then Session, SchedulerTransformers and ServicesApi in the next three fields, whatever their
   * field names say.
   */
  private final Provider<String> stringProvider;

  private final Provider<Session> preferencesProvider;

  private final Provider<SchedulerTransformers> analyticsProvider;

  private final Provider<ServicesApi> schedulerProvider;

  public LoginPresenterFactory(
      LoginWithEmailModule module,
      Provider<LoginWithEmailApi> loginApiProvider,
      Provider<String> stringProvider,
      Provider<Session> preferencesProvider,
      Provider<SchedulerTransformers> analyticsProvider,
      Provider<ServicesApi> schedulerProvider) {
    this.module = module;
    this.loginApiProvider = loginApiProvider;
    this.stringProvider = stringProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginWithEmailContract.Presenter get() {
    // On every call the providers are queried left to right in providePresenter's parameter order,
    // and nothing is kept between calls. If the module returns null, checkNotNull throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(
            loginApiProvider.get(),
            stringProvider.get(),
            preferencesProvider.get(),
            analyticsProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPresenterFactory create(
      LoginWithEmailModule module,
      Provider<LoginWithEmailApi> loginApiProvider,
      Provider<String> stringProvider,
      Provider<Session> preferencesProvider,
      Provider<SchedulerTransformers> analyticsProvider,
      Provider<ServicesApi> schedulerProvider) {
    return new LoginPresenterFactory(
        module,
        loginApiProvider,
        stringProvider,
        preferencesProvider,
        analyticsProvider,
        schedulerProvider);
  }

  /** Proxies {@link LoginWithEmailModule#providePresenter(LoginWithEmailApi, String, Session, SchedulerTransformers, ServicesApi)}. */
  public static LoginWithEmailContract.Presenter provideLoginPresenter(
      LoginWithEmailModule instance,
      LoginWithEmailApi loginApi,
      String string,
      Session preferences,
      SchedulerTransformers analytics,
      ServicesApi scheduler) {
    return Preconditions.checkNotNull(
        instance.providePresenter(loginApi, string, preferences, analytics, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
