/*
 * Builds the key-store presenter for the Dagger graph from five dependencies: the
 * KeyStoreRestInterface, a BillingManager, a Session, SchedulerTransformers and a ServicesApi.
 * create stores the module and one provider per dependency. get resolves the providers in that
 * order and passes the values to KeyStoreModule.providePresenter. provideSubcomponent does the
 * same with values that are already resolved.
 */
package com.zalbetec.comics.presentation.keystore;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideSubcomponentFactory
    implements Factory<KeyStoreContract.Presenter> {
  private final KeyStoreModule module;

  private final Provider<KeyStoreRestInterface> restInterfaceProvider;

  /**
   * Resolved on each get, so whether successive presenters share one BillingManager depends on how
   * that binding is scoped in the graph.
   */
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesProvider;

  public KeyStoreModule_ProvideSubcomponentFactory(
      KeyStoreModule module,
      Provider<KeyStoreRestInterface> restInterfaceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.restInterfaceProvider = restInterfaceProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public KeyStoreContract.Presenter get() {
    // All five providers are resolved before providePresenter runs, so an exception from any of
    // them stops construction before the module is called. No presenter is cached, and a null one
    // raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(
            restInterfaceProvider.get(),
            billingManagerProvider.get(),
            sessionProvider.get(),
            schedulerProvider.get(),
            servicesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyStoreModule_ProvideSubcomponentFactory create(
      KeyStoreModule module,
      Provider<KeyStoreRestInterface> restInterfaceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    return new KeyStoreModule_ProvideSubcomponentFactory(
        module,
        restInterfaceProvider,
        billingManagerProvider,
        sessionProvider,
        schedulerProvider,
        servicesProvider);
  }

  /**
   * Static path for callers holding the five values already; the argument order follows
   * providePresenter, with the rest interface first and services last.
   */
  public static KeyStoreContract.Presenter provideSubcomponent(
      KeyStoreModule instance,
      KeyStoreRestInterface restInterface,
      BillingManager billingManager,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    return Preconditions.checkNotNull(
        instance.providePresenter(restInterface, billingManager, session, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
