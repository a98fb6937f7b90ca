/*
 * Supplies the PointsApi that ReadPageModule builds from Retrofit through
 * providePointRestInterface. Each get() reads a Retrofit from its provider and delegates to
 * provideLocalRepository. provideLocalRepository throws a NullPointerException with a fixed
 * message instead of returning null.
 */
package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.data.repository.api.PointsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReadPageLocalRepositoryFactory implements Factory<PointsApi> {
  private final ReadPageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReadPageLocalRepositoryFactory(ReadPageModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsApi get() {
    return provideLocalRepository(module, retrofitProvider.get());
  }

  public static ReadPageLocalRepositoryFactory create(ReadPageModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReadPageLocalRepositoryFactory(module, retrofitProvider);
  }

  /**
   * Despite the local repository name, it returns the PointsApi the module makes from the given
   * Retrofit. ReadPagePresenterFactory passes this type to the presenter first.
   */
  public static PointsApi provideLocalRepository(ReadPageModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.providePointRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
