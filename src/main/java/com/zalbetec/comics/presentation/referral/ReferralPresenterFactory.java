/*
 * Supplies the referral presenter to a Dagger object graph. Each get() call resolves all five
 * providers afresh and passes the values, with the held ReferralModule, to
 * provideReferralPresenter. That method calls the module's providePresenter and rejects a null
 * result. create is only a static route to the constructor, so both paths give the same factory.
 * Whether get() returns a shared or a new presenter depends on the module and the providers, not
 * on this class.
 */
package com.zalbetec.comics.presentation.referral;

import com.zalbetec.comics.presentation.register.RegisterRestInterface;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferralPresenterFactory implements Factory<ReferralContract.ReferralPresenterContract> {
  private final ReferralModule module;

  private final Provider<RegisterRestInterface> registerServiceProvider;

  private final Provider<String> referralCodeProvider;

  private final Provider<Session> analyticsProvider;

  /**
   * Supplies the SchedulerTransformers passed to the module as its scheduler argument; appProvider
   * likewise supplies the ServicesApi passed as services.
   */
  private final Provider<SchedulerTransformers> preferencesProvider;

  private final Provider<ServicesApi> appProvider;

  public ReferralPresenterFactory(
      ReferralModule module,
      Provider<RegisterRestInterface> registerServiceProvider,
      Provider<String> referralCodeProvider,
      Provider<Session> analyticsProvider,
      Provider<SchedulerTransformers> preferencesProvider,
      Provider<ServicesApi> appProvider) {
    this.module = module;
    this.registerServiceProvider = registerServiceProvider;
    this.referralCodeProvider = referralCodeProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ReferralContract.ReferralPresenterContract get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order on
    // every call, and nothing is cached between calls.
    return provideReferralPresenter(
        module,
        registerServiceProvider.get(),
        referralCodeProvider.get(),
        analyticsProvider.get(),
        preferencesProvider.get(),
        appProvider.get());
  }

  public static ReferralPresenterFactory create(
      ReferralModule module,
      Provider<RegisterRestInterface> registerServiceProvider,
      Provider<String> referralCodeProvider,
      Provider<Session> analyticsProvider,
      Provider<SchedulerTransformers> preferencesProvider,
      Provider<ServicesApi> appProvider) {
    return new ReferralPresenterFactory(
        module,
        registerServiceProvider,
        referralCodeProvider,
        analyticsProvider,
        preferencesProvider,
        appProvider);
  }

  public static ReferralContract.ReferralPresenterContract provideReferralPresenter(
      ReferralModule module,
      RegisterRestInterface registerService,
      String referralCode,
      Session analytics,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // providePresenter returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(
            registerService, referralCode, analytics, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
