/*
 * Builds the invite-friends presenter for the Dagger graph from an InviteFriendsApi, a Session,
 * SchedulerTransformers and a ServicesApi. create keeps the module plus one provider per
 * dependency. Each get pulls all four values, in that order, and hands them to
 * InviteFriendsModule.createPresenter. provideSubcomponent makes the same call with values
 * supplied directly.
 */
package com.zalbetec.comics.presentation.invitefriends;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteFriendsModule_ProvideSubcomponentFactory
    implements Factory<InviteFriendsContract.Presenter> {
  private final InviteFriendsModule module;

  private final Provider<InviteFriendsApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesProvider;

  public InviteFriendsModule_ProvideSubcomponentFactory(
      InviteFriendsModule module,
      Provider<InviteFriendsApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public InviteFriendsContract.Presenter get() {
    // Nothing is cached here: every get resolves the four providers and calls createPresenter
    // again, unless the graph wraps this factory in a scoped provider. A null presenter becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createPresenter(
            apiProvider.get(),
            sessionProvider.get(),
            schedulerProvider.get(),
            servicesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InviteFriendsModule_ProvideSubcomponentFactory create(
      InviteFriendsModule module,
      Provider<InviteFriendsApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    return new InviteFriendsModule_ProvideSubcomponentFactory(
        module, apiProvider, sessionProvider, schedulerProvider, servicesProvider);
  }

  /**
   * Static form with no providers: the caller passes the four values already resolved, in
   * createPresenter's order.
   */
  public static InviteFriendsContract.Presenter provideSubcomponent(
      InviteFriendsModule instance,
      InviteFriendsApi api,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    return Preconditions.checkNotNull(
        instance.createPresenter(api, session, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
