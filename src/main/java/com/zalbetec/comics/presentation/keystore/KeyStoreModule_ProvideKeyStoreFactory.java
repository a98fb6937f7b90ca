/*
 * Supplies a BillingManager to the Dagger graph by passing the graph's Application to
 * KeyStoreModule.provideBillingClientManager. get asks the Application provider and calls the
 * module method on every request, so no BillingManager is kept here. A null result fails with
 * NullPointerException.
 */
package com.zalbetec.comics.presentation.keystore;

import android.app.Application;

import com.zalbetec.comics.util.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideKeyStoreFactory implements Factory<BillingManager> {
  private final KeyStoreModule module;

  private final Provider<Application> applicationProvider;

  public KeyStoreModule_ProvideKeyStoreFactory(
      KeyStoreModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingManager get() {
    return Preconditions.checkNotNull(
        module.provideBillingClientManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KeyStoreModule_ProvideKeyStoreFactory create(
      KeyStoreModule module, Provider<Application> applicationProvider) {
    return new KeyStoreModule_ProvideKeyStoreFactory(module, applicationProvider);
  }

  /**
   * Static path for callers that already hold the module and the Application; it applies the same
   * null check without using any provider.
   */
  public static BillingManager provideKeyStore(
      KeyStoreModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideBillingClientManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
