/*
 * Supplies the ReadPageRestInterface that ReadPageModule builds from Retrofit. Each get() reads a
 * Retrofit from its provider and passes it to provideConfig. provideConfig calls
 * provideReadPageRestInterface and throws a NullPointerException rather than return null.
 */
package com.zalbetec.comics.presentation.readpage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReadPageConfigFactory implements
    Factory<ReadPageRestInterface> {
  private final ReadPageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReadPageConfigFactory(ReadPageModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReadPageRestInterface get() {
    return provideConfig(module, retrofitProvider.get());
  }

  public static ReadPageConfigFactory create(ReadPageModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReadPageConfigFactory(module, retrofitProvider);
  }

  /**
   * Named provideConfig, yet it returns the rest interface that both ReadPageStoreFactory and
   * ReadPagePresenterFactory take as input.
   */
  public static ReadPageRestInterface provideConfig(ReadPageModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideReadPageRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
