/*
 * Produces the EditAvatarApi used by EditAvatarPresenterFactory, resolving Retrofit afresh on each
 * get call and handing it to the module's createApi.
 */
package com.zalbetec.comics.presentation.editavatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * EditAvatarFactory serves as the module here: its createApi turns the Retrofit instance into an
 * EditAvatarApi.
 */
public final class EditAvatarServiceFactory implements Factory<EditAvatarApi> {
  private final EditAvatarFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public EditAvatarServiceFactory(EditAvatarFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EditAvatarApi get() {
    return provideService(module, retrofitProvider.get());
  }

  public static EditAvatarServiceFactory create(
      EditAvatarFactory module, Provider<Retrofit> retrofitProvider) {
    return new EditAvatarServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from createApi is not passed on: checkNotNull throws a NullPointerException carrying
   * the fixed message, so the failure surfaces when the API is injected.
   */
  public static EditAvatarApi provideService(
      EditAvatarFactory instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
