/*
 * Supplies the download screen's presenter by delegating to DownloadModule.providePresenter with a
 * chapter download repository, a session, scheduler transformers and a services API. The
 * constructor and create only keep the module and the four providers, and nothing is resolved
 * until get runs. Each get call pulls one value from every provider and passes them to the static
 * providePresenter. That method wraps the module call in a null check, so a module that returns
 * null fails at injection time rather than later.
 */
package com.zalbetec.comics.presentation.download;

import com.zalbetec.comics.data.repository.ChapterDownloadRepository;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadPresenterFactory implements Factory<DownloadContract.Presenter> {
  private final DownloadModule module;

  private final Provider<ChapterDownloadRepository> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public DownloadPresenterFactory(
      DownloadModule module,
      Provider<ChapterDownloadRepository> repositoryProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public DownloadContract.Presenter get() {
    // Every call asks each provider again, so whether the presenter shares its dependencies with
    // other objects depends on how those providers are scoped.
    return providePresenter(module, repositoryProvider.get(), sessionProvider.get(), schedulerProvider.get(), servicesApiProvider.get());
  }

  public static DownloadPresenterFactory create(
      DownloadModule module,
      Provider<ChapterDownloadRepository> repositoryProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new DownloadPresenterFactory(
        module, repositoryProvider, sessionProvider, schedulerProvider, servicesApiProvider);
  }

  public static DownloadContract.Presenter providePresenter(
      DownloadModule instance,
      ChapterDownloadRepository repository,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi servicesApi) {
    return Preconditions.checkNotNull(
        instance.providePresenter(repository, session, scheduler, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
