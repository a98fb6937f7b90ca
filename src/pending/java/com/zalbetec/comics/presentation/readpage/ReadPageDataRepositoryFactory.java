package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.comics.data.repository.api.ComicApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.r;

/**
 * Supplies a ComicApi built by provideComicRestInterface. Each get() pulls the retrofit argument
 * from its provider and calls the module again.
 */
public final class ReadPageDataRepositoryFactory implements Factory<ComicApi> {
  private final ReadPageModule module;

  private final Provider<r> retrofitProvider;

  public ReadPageDataRepositoryFactory(ReadPageModule module, Provider<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ComicApi get() {
    return provideDataRepository(module, retrofitProvider.get());
  }

  public static ReadPageDataRepositoryFactory create(ReadPageModule module,
      Provider<r> retrofitProvider) {
    return new ReadPageDataRepositoryFactory(module, retrofitProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ComicApi provideDataRepository(ReadPageModule module, r retrofit) {
    return Preconditions.checkNotNull(module.provideComicRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
