/*
 * Supplies a GenreContract.GenrePresenter to Dagger. Each get() resolves the GenreRepository,
 * Session, SchedulerTransformers and ServicesApi providers in that order. It hands their values
 * with the GenreModule to provideGenrePresenter on the module, which builds the presenter. The
 * static create method wraps the module and providers in a new factory. The static provide method
 * calls the module directly, for callers that already hold the four values.
 */
package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.data.repository.GenreRepository;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GenrePresenterFactory implements Factory<GenreContract.GenrePresenter> {
  private final GenreModule module;

  private final Provider<GenreRepository> repositoryProvider;

  /**
   * Despite the name, this provides a Session; its value becomes the module's settingsHelper
   * argument.
   */
  private final Provider<Session> settingsHelperProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  /**
   * Provides the ServicesApi passed to the module as appExecutors.
   */
  private final Provider<ServicesApi> appExecutorsProvider;

  public GenrePresenterFactory(GenreModule module,
      Provider<GenreRepository> repositoryProvider, Provider<Session> settingsHelperProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> appExecutorsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public GenreContract.GenrePresenter get() {
    return provideGenrePresenter(module, repositoryProvider.get(), settingsHelperProvider.get(), schedulerProvider.get(), appExecutorsProvider.get());
  }

  public static GenrePresenterFactory create(GenreModule module,
      Provider<GenreRepository> repositoryProvider, Provider<Session> settingsHelperProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> appExecutorsProvider) {
    return new GenrePresenterFactory(module, repositoryProvider, settingsHelperProvider, schedulerProvider, appExecutorsProvider);
  }

  public static GenreContract.GenrePresenter provideGenrePresenter(GenreModule instance,
      GenreRepository repository, Session settingsHelper,
      SchedulerTransformers schedulerTransformers, ServicesApi appExecutors) {
    // checkNotNull turns a null presenter from the module into a NullPointerException with this
    // message, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideGenrePresenter(repository, settingsHelper, schedulerTransformers, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
