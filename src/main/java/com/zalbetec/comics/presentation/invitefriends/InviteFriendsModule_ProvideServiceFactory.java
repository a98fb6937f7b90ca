/*
 * Supplies an InviteFriendsApi to the Dagger graph by passing the graph's Retrofit to
 * InviteFriendsModule.createApi. create stores the module and the provider, and get then calls
 * createApi again on every request. provideService makes the same call for callers that already
 * hold both arguments.
 */
package com.zalbetec.comics.presentation.invitefriends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InviteFriendsModule_ProvideServiceFactory implements Factory<InviteFriendsApi> {
  private final InviteFriendsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InviteFriendsModule_ProvideServiceFactory(
      InviteFriendsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteFriendsApi get() {
    // A null from createApi raises NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNull(
        module.createApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InviteFriendsModule_ProvideServiceFactory create(
      InviteFriendsModule module, Provider<Retrofit> retrofitProvider) {
    return new InviteFriendsModule_ProvideServiceFactory(module, retrofitProvider);
  }

  public static InviteFriendsApi provideService(InviteFriendsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
