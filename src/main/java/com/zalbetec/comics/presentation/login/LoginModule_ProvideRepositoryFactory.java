/*
 * Supplies a ChapterApi to the Dagger graph by passing the graph's Retrofit to
 * LoginModule.provideChapterRestInterface. get resolves Retrofit and calls the module on each
 * request, and provideRepository takes both arguments directly.
 */
package com.zalbetec.comics.presentation.login;

import com.zalbetec.comics.data.repository.api.ChapterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideRepositoryFactory implements Factory<ChapterApi> {
  private final LoginModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideRepositoryFactory(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChapterApi get() {
    // The returned ChapterApi is not kept, so each request calls provideChapterRestInterface
    // again; a null result raises NullPointerException before anything receives it.
    return Preconditions.checkNotNull(
        module.provideChapterRestInterface(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideRepositoryFactory create(
      LoginModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvideRepositoryFactory(module, retrofitProvider);
  }

  public static ChapterApi provideRepository(LoginModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideChapterRestInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
