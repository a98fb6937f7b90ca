/*
 * Supplies the ComicApi that ReadPageModule builds from Retrofit through
 * provideComicRestInterface. Each get() reads a Retrofit from its provider and delegates to
 * provideDataRepository. provideDataRepository throws a NullPointerException with a fixed message
 * if the module returns null.
 */
package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.data.repository.api.ComicApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReadPageDataRepositoryFactory implements Factory<ComicApi> {
  private final ReadPageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReadPageDataRepositoryFactory(ReadPageModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ComicApi get() {
    return provideDataRepository(module, retrofitProvider.get());
  }

  public static ReadPageDataRepositoryFactory create(ReadPageModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReadPageDataRepositoryFactory(module, retrofitProvider);
  }

  /**
   * Named for a data repository but returns the ComicApi. ReadPageRepositoryFactory takes this
   * ComicApi type to build the ComicRepository.
   */
  public static ComicApi provideDataRepository(ReadPageModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideComicRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
