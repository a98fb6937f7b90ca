/*
 * Supplies the verification-dialog API by passing a Retrofit from its provider to the module's
 * provideApi. Only the module and provider are stored, and the module is called again on each
 * get().
 */
package com.zalbetec.comics.presentation.verificationdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VerificationDialogServiceFactory implements Factory<VerificationDialogApi> {
  private final VerificationDialogModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VerificationDialogServiceFactory(VerificationDialogModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerificationDialogApi get() {
    // Reads a Retrofit from the provider on each call and hands it to the module.
    return provideService(module, retrofitProvider.get());
  }

  public static VerificationDialogServiceFactory create(VerificationDialogModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VerificationDialogServiceFactory(module, retrofitProvider);
  }

  public static VerificationDialogApi provideService(VerificationDialogModule instance,
      Retrofit retrofit) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
