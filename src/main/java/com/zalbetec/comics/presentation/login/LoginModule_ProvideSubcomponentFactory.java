/*
 * Builds the login presenter for the Dagger graph from six dependencies: a ChapterRepository, a
 * LoginRestInterface, a String, a Session, SchedulerTransformers and a ServicesApi. create keeps
 * the module and one provider for each dependency. get resolves them in that order and passes them
 * to LoginModule.providePresenter, and provideSubcomponent does the same with values already in
 * hand. LoginModule also has methods returning the repository and rest interface types, used by
 * the factories beside this one.
 */
package com.zalbetec.comics.presentation.login;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideSubcomponentFactory
    implements Factory<LoginContract.Presenter> {
  private final LoginModule module;

  private final Provider<ChapterRepository> repositoryProvider;

  private final Provider<LoginRestInterface> restInterfaceProvider;

  /**
   * Bound by type alone in this field; the third presenter argument is whatever String the graph
   * supplies for it.
   */
  private final Provider<String> stringProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesProvider;

  public LoginModule_ProvideSubcomponentFactory(
      LoginModule module,
      Provider<ChapterRepository> repositoryProvider,
      Provider<LoginRestInterface> restInterfaceProvider,
      Provider<String> stringProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.restInterfaceProvider = restInterfaceProvider;
    this.stringProvider = stringProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // All six providers are resolved before providePresenter runs, so an exception from any of
    // them stops construction. Each call invokes providePresenter again unless the graph scopes
    // the binding, and a null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(
            repositoryProvider.get(),
            restInterfaceProvider.get(),
            stringProvider.get(),
            sessionProvider.get(),
            schedulerProvider.get(),
            servicesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideSubcomponentFactory create(
      LoginModule module,
      Provider<ChapterRepository> repositoryProvider,
      Provider<LoginRestInterface> restInterfaceProvider,
      Provider<String> stringProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    return new LoginModule_ProvideSubcomponentFactory(
        module,
        repositoryProvider,
        restInterfaceProvider,
        stringProvider,
        sessionProvider,
        schedulerProvider,
        servicesProvider);
  }

  /**
   * Static form; the string parameter sits between the rest interface and the session, matching
   * providePresenter.
   */
  public static LoginContract.Presenter provideSubcomponent(
      LoginModule instance,
      ChapterRepository repository,
      LoginRestInterface restInterface,
      String string,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    return Preconditions.checkNotNull(
        instance.providePresenter(repository, restInterface, string, session, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
