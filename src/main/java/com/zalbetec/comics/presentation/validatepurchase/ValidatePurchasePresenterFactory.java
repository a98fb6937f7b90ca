/*
 * Builds the validate-purchase presenter on demand for the dependency graph. The constructor or
 * create() stores the module and four providers; each get() then pulls a REST interface, Session,
 * SchedulerTransformers and ServicesApi from those providers and hands them to the module through
 * the static providePresenter. Nothing is cached here, so each get() asks every provider again and
 * calls the module again.
 */
package com.zalbetec.comics.presentation.validatepurchase;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidatePurchasePresenterFactory implements Factory<ValidatePurchaseContract.Presenter> {
  private final ValidatePurchaseModule module;

  private final Provider<ValidatePurchaseRestInterface> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ServicesApi> servicesProvider;

  public ValidatePurchasePresenterFactory(ValidatePurchaseModule module,
      Provider<ValidatePurchaseRestInterface> apiProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.schedulersProvider = schedulersProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public ValidatePurchaseContract.Presenter get() {
    // The providers are read in this fixed order and their values are passed straight through;
    // whether they return shared or fresh objects depends on how they were bound.
    return providePresenter(module, apiProvider.get(), sessionProvider.get(), schedulersProvider.get(), servicesProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it holds the providers without calling any of
   * them.
   */
  public static ValidatePurchasePresenterFactory create(ValidatePurchaseModule module,
      Provider<ValidatePurchaseRestInterface> apiProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider) {
    return new ValidatePurchasePresenterFactory(module, apiProvider, sessionProvider, schedulersProvider, servicesProvider);
  }

  /**
   * Usable without a factory instance when the caller already has every dependency in hand.
   */
  public static ValidatePurchaseContract.Presenter providePresenter(
      ValidatePurchaseModule instance, ValidatePurchaseRestInterface api, Session session,
      SchedulerTransformers schedulers, ServicesApi authApi) {
    // A null presenter from the module is rejected here with this message instead of reaching the
    // dialog later.
    return Preconditions.checkNotNull(instance.providePresenter(api, session, schedulers, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
