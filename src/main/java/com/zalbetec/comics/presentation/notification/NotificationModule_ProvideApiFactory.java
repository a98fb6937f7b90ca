/*
 * Supplies NotificationApi to Dagger by passing a Retrofit from its provider to
 * NotificationModule.createApi on each get; the static provideApi takes a ready Retrofit instead.
 * A null from createApi becomes a NullPointerException through Preconditions.checkNotNull, and
 * nothing is cached between calls.
 */
package com.zalbetec.comics.presentation.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NotificationModule_ProvideApiFactory
  implements Factory<NotificationApi>
{
  private final NotificationModule module;
  private final Provider<Retrofit> retrofit;
  
  public NotificationModule_ProvideApiFactory(NotificationModule module, Provider<Retrofit> retrofitProvider)
  {
    this.module = module;
    retrofit = retrofitProvider;
  }
  
  public static NotificationModule_ProvideApiFactory create(NotificationModule module, Provider<Retrofit> retrofitProvider)
  {
    return new NotificationModule_ProvideApiFactory(module, retrofitProvider);
  }
  
  public static NotificationApi provideApi(NotificationModule module, Retrofit retrofit)
  {
    return Preconditions.checkNotNull(module.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public NotificationApi get()
  {
    return provideApi(module, retrofit.get());
  }
}
