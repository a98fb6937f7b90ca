/*
 * Supplies the Retrofit-backed ApiService for Dagger. get() takes a Retrofit from retrofitProvider
 * and passes it, through provideService, to the module's createApi. The resulting service has the
 * type SectionModule_ProvideRepositoryFactory asks for when building the comic store.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import com.zalbetec.comics.util.helper.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class SectionModule_ProvideServiceFactory implements Factory<ApiService> {
  private final SectionRecyclerViewFactory module;
  private final Provider<Retrofit> retrofitProvider;

  public SectionModule_ProvideServiceFactory(SectionRecyclerViewFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideService(module, retrofitProvider.get());
  }

  public static SectionModule_ProvideServiceFactory create(SectionRecyclerViewFactory module, Provider<Retrofit> retrofitProvider) {
    return new SectionModule_ProvideServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message below if createApi returns null. Each call asks
   * the module again.
   */
  public static ApiService provideService(SectionRecyclerViewFactory module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
