package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.data.repository.GenreRepository;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.a.c_2;
import dagger.a.g;

import javax.a.a_2;

/**
 * Builds GenreContract.GenrePresenter. Every get() pulls all four providers and calls the module
 * again, so this class holds no presenter.
 */
public final class GenrePresenterFactory implements c_2 {
  private final GenreModule module;

  private final a_2<GenreRepository> repositoryProvider;

  private final a_2<Session> settingsHelperProvider;

  private final a_2<SchedulerTransformers> schedulerProvider;

  private final a_2<ServicesApi> appExecutorsProvider;

  public GenrePresenterFactory(GenreModule module,
      a_2<GenreRepository> repositoryProvider, a_2<Session> settingsHelperProvider,
      a_2<SchedulerTransformers> schedulerProvider,
      a_2<ServicesApi> appExecutorsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public GenreContract.GenrePresenter get() {
    // The argument order follows provideGenrePresenter: repository, session, schedulers, services.
    // The four types differ, so a swap would not compile.
    return provideGenrePresenter(module, repositoryProvider.b(), settingsHelperProvider.b(), schedulerProvider.b(), appExecutorsProvider.b());
  }

  public static GenrePresenterFactory create(GenreModule module,
      a_2<GenreRepository> repositoryProvider, a_2<Session> settingsHelperProvider,
      a_2<SchedulerTransformers> schedulerProvider,
      a_2<ServicesApi> appExecutorsProvider) {
    return new GenrePresenterFactory(module, repositoryProvider, settingsHelperProvider, schedulerProvider, appExecutorsProvider);
  }

  public static GenreContract.GenrePresenter provideGenrePresenter(GenreModule instance,
      GenreRepository repository, Session settingsHelper,
      SchedulerTransformers schedulerTransformers, ServicesApi appExecutors) {
    // The message states the rule: the module must not return a null presenter.
    return g.a(instance.provideGenrePresenter(repository, settingsHelper, schedulerTransformers, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
