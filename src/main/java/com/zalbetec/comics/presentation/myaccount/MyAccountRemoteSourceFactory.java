/*
 * Dagger factory that obtains a ChapterApi by passing the Retrofit from its provider to
 * MyAccountModule.provideChapterRestInterface on every get(), with no caching.
 */
package com.zalbetec.comics.presentation.myaccount;

import com.zalbetec.comics.data.repository.api.ChapterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MyAccountRemoteSourceFactory implements Factory<ChapterApi> {
  private final MyAccountModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAccountRemoteSourceFactory(
      MyAccountModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChapterApi get() {
    return provideRemoteSource(module,retrofitProvider.get());
  }

  public static MyAccountRemoteSourceFactory create(
      MyAccountModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAccountRemoteSourceFactory(module,retrofitProvider);
  }

  /**
   * Static form of get() for a Retrofit already in hand; a null ChapterApi from the module makes
   * Preconditions throw a NullPointerException with the message below.
   */
  public static ChapterApi provideRemoteSource(
      MyAccountModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideChapterRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
