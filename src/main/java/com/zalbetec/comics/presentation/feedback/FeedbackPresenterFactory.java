/*
 * Builds the feedback presenter. On every get it resolves four providers (the REST interface,
 * Session, SchedulerTransformers and ServicesApi) and passes them to the module's
 * providePresenter. Whether each call yields fresh dependencies depends on those providers. create
 * is a static alternative to the constructor and takes the same arguments.
 */
package com.zalbetec.comics.presentation.feedback;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory<FeedbackContract.FeedbackPresenterContract> {
  private final FeedbackModule module;

  private final Provider<FeedbackRestInterface> apiProvider;

  /**
   * repositoryProvider supplies the Session, and contextProvider below supplies the ServicesApi,
   * as their declared types show.
   */
  private final Provider<Session> repositoryProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> contextProvider;

  public FeedbackPresenterFactory(
      FeedbackModule module,
      Provider<FeedbackRestInterface> apiProvider,
      Provider<Session> repositoryProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackContract.FeedbackPresenterContract get() {
    // Providers are resolved in argument order: api, session, scheduler, then services.
    return providePresenter(
        module,
        apiProvider.get(),
        repositoryProvider.get(),
        schedulerProvider.get(),
        contextProvider.get());
  }

  public static FeedbackPresenterFactory create(
      FeedbackModule module,
      Provider<FeedbackRestInterface> apiProvider,
      Provider<Session> repositoryProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> contextProvider) {
    return new FeedbackPresenterFactory(
        module, apiProvider, repositoryProvider, schedulerProvider, contextProvider);
  }

  /** Proxies {@link FeedbackModule#providePresenter(FeedbackRestInterface, Session, SchedulerTransformers, ServicesApi)}. */
  public static FeedbackContract.FeedbackPresenterContract providePresenter(
      FeedbackModule instance,
      FeedbackRestInterface api,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(api, session, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
