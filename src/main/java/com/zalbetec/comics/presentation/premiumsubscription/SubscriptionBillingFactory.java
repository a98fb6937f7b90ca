/*
 * Supplies the BillingManager that PremiumSubscriptionModule builds from the Android Application.
 * get() reads the Application from its provider and passes it to provideBilling. provideBilling
 * calls provideBillingClientManager and turns a null result into a NullPointerException with a
 * fixed message. The BillingManager made here is the type SubscriptionPresenterFactory asks for.
 */
package com.zalbetec.comics.presentation.premiumsubscription;

import android.app.Application;

import com.zalbetec.comics.util.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionBillingFactory implements Factory<BillingManager> {
  private final PremiumSubscriptionModule module;

  private final Provider<Application> applicationProvider;

  public SubscriptionBillingFactory(PremiumSubscriptionModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingManager get() {
    return provideBilling(module, applicationProvider.get());
  }

  /**
   * The parameter is named application but is a Provider; nothing is read from it until get().
   */
  public static SubscriptionBillingFactory create(PremiumSubscriptionModule module,
      Provider<Application> application) {
    return new SubscriptionBillingFactory(module, application);
  }

  public static BillingManager provideBilling(PremiumSubscriptionModule module,
      Application application) {
    return Preconditions.checkNotNull(module.provideBillingClientManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
