/*
 * Builds the verification-input presenter on demand. The constructor or create() stores the module
 * and four providers; each get() pulls a VerificationInputApi, Session, SchedulerTransformers and
 * ServicesApi from them and passes these to the module's provideCoustomInput through the static
 * providePresenter. The factory caches nothing, so each get() calls every provider and the module
 * again.
 */
package com.zalbetec.comics.presentation.verificationinput;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerificationInputPresenterFactory implements Factory<VerificationInputContract.Presenter> {
  private final VerificationInputModule module;

  private final Provider<VerificationInputApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ServicesApi> servicesProvider;

  public VerificationInputPresenterFactory(VerificationInputModule module,
      Provider<VerificationInputApi> apiProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.schedulersProvider = schedulersProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public VerificationInputContract.Presenter get() {
    // The providers are read in this fixed order and their values passed on unchanged; whether
    // they return shared or new objects depends on their bindings.
    return providePresenter(module, apiProvider.get(), sessionProvider.get(), schedulersProvider.get(), servicesProvider.get());
  }

  /**
   * Static entry point equal to the constructor; the providers are not called until get().
   */
  public static VerificationInputPresenterFactory create(VerificationInputModule module,
      Provider<VerificationInputApi> apiProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider) {
    return new VerificationInputPresenterFactory(module, apiProvider, sessionProvider, schedulersProvider, servicesProvider);
  }

  /**
   * Lets a caller that already holds every dependency build the presenter without a factory
   * instance.
   */
  public static VerificationInputContract.Presenter providePresenter(
      VerificationInputModule instance, VerificationInputApi api, Session session,
      SchedulerTransformers schedulers, ServicesApi authApi) {
    // A null presenter from provideCoustomInput is rejected here with this message.
    return Preconditions.checkNotNull(instance.provideCoustomInput(api, session, schedulers, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
