/*
 * Supplies the premium subscription presenter from four dependencies: a BillingManager, a Session,
 * SchedulerTransformers and a ServicesApi. The constructor and create only store the module and
 * the providers. get() calls each provider once per call, left to right, and forwards the results
 * to providePresenter. That static method calls providePremiumSubscriptionPresenter on the module
 * and throws a NullPointerException with a fixed message instead of returning null, so every get()
 * either returns a presenter or throws.
 */
package com.zalbetec.comics.presentation.premiumsubscription;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.billing.BillingManager;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionPresenterFactory implements Factory<PremiumSubscriptionContract.Presenter> {
  private final PremiumSubscriptionModule module;

  /**
   * Same BillingManager type that SubscriptionBillingFactory supplies. Whether each get() sees a
   * new instance depends on that provider, not on this class.
   */
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerTransformersProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public SubscriptionPresenterFactory(PremiumSubscriptionModule module,
      Provider<BillingManager> billingManagerProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.billingManagerProvider = billingManagerProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerTransformersProvider = schedulerTransformersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public PremiumSubscriptionContract.Presenter get() {
    return providePresenter(module, billingManagerProvider.get(), sessionProvider.get(), schedulerTransformersProvider.get(), servicesApiProvider.get());
  }

  public static SubscriptionPresenterFactory create(PremiumSubscriptionModule module,
      Provider<BillingManager> billingManagerProvider, Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerTransformersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new SubscriptionPresenterFactory(module, billingManagerProvider, sessionProvider, schedulerTransformersProvider, servicesApiProvider);
  }

  /**
   * The parameter order must match providePremiumSubscriptionPresenter. All four parameters have
   * distinct types, so a swapped argument does not compile.
   */
  public static PremiumSubscriptionContract.Presenter providePresenter(
      PremiumSubscriptionModule module, BillingManager billingManager, Session session, SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
    return Preconditions.checkNotNull(module.providePremiumSubscriptionPresenter(billingManager, session, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
