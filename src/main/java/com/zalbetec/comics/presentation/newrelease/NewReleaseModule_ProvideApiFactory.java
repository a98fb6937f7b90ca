/*
 * Supplies NewReleaseRestInterface through Dagger's Factory contract: get pulls a Retrofit from
 * its provider and hands it to NewReleaseModule.provideApi, while the static provideApi takes a
 * Retrofit already in hand. A null result from the module becomes a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.zalbetec.comics.presentation.newrelease;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NewReleaseModule_ProvideApiFactory
  implements Factory<NewReleaseRestInterface>
{
  private final NewReleaseModule module;
  private final Provider<Retrofit> retrofit;
  
  public NewReleaseModule_ProvideApiFactory(NewReleaseModule module, Provider<Retrofit> retrofitProvider)
  {
    this.module = module;
    retrofit = retrofitProvider;
  }
  
  public static NewReleaseModule_ProvideApiFactory create(NewReleaseModule module, Provider<Retrofit> retrofitProvider)
  {
    return new NewReleaseModule_ProvideApiFactory(module, retrofitProvider);
  }
  
  public static NewReleaseRestInterface provideApi(NewReleaseModule module, Retrofit retrofit)
  {
    return Preconditions.checkNotNull(module.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public NewReleaseRestInterface get()
  {
    // Nothing is cached here, so each get asks the provider again and calls the module again.
    return provideApi(module, retrofit.get());
  }
}
