/*
 * Produces the chapter API on demand. Each get() pulls a Retrofit from its provider and passes it
 * to DownloadModule.provideApi. A null result raises an exception.
 */
package com.zalbetec.comics.service.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadModule_ProvideApiFactory implements Factory<ChapterApi> {
  private final DownloadModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DownloadModule_ProvideApiFactory(DownloadModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChapterApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static DownloadModule_ProvideApiFactory create(DownloadModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DownloadModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Used by get() and callable directly; checkNotNull throws with the given message if the module
   * returns null.
   */
  public static ChapterApi provideApi(DownloadModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
