/*
 * Supplies the sections tab's SectionTabService to Dagger. get() takes a Retrofit from the
 * provider and passes it with the module to provideApi, which delegates to the module's createApi
 * and rejects a null result.
 */
package com.zalbetec.comics.presentation.sectionstab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SectionsApiFactory implements Factory<SectionTabService> {
  private final SectionsTabModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SectionsApiFactory(SectionsTabModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public SectionTabService get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static SectionsApiFactory create(SectionsTabModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SectionsApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so a component can call it without a factory instance. A null from createApi becomes a
   * NullPointerException carrying the given message.
   */
  public static SectionTabService provideApi(SectionsTabModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
