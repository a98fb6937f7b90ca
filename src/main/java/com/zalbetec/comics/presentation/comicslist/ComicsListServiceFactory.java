/*
 * Supplies the ComicsListRestInterface by passing the injected Retrofit to
 * ComicsListModule.createApi, and its type matches the service input of
 * ComicsListRepositoryFactory.
 */
package com.zalbetec.comics.presentation.comicslist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory that asks ComicsListModule to build the ComicsApi from the injected Retrofit instance.
 */
public final class ComicsListServiceFactory implements Factory<ComicsListRestInterface> {
  private final ComicsListModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ComicsListServiceFactory(ComicsListModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public ComicsListRestInterface get() {
    // Retrofit is fetched from its provider on every call rather than once at construction.
    return provideComicsListService(module, retrofitProvider.get());
  }

  public static ComicsListServiceFactory create(ComicsListModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ComicsListServiceFactory(module, retrofitProvider);
  }

  public static ComicsListRestInterface provideComicsListService(ComicsListModule instance, Retrofit retrofit) {
    // A null from createApi is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
