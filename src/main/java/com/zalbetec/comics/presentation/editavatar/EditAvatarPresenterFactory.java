/*
 * Builds the avatar editing presenter by passing the EditAvatarApi, a session, scheduler
 * transformers and a services API to EditAvatarFactory.createPresenter, with EditAvatarFactory in
 * the module role. The constructor and create keep only the module and the four providers. On
 * every call, get resolves all four and passes them through the static providePresenter, which
 * throws a NullPointerException with a fixed message when createPresenter yields null. The
 * EditAvatarApi it needs has the type that EditAvatarServiceFactory produces.
 */
package com.zalbetec.comics.presentation.editavatar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;

public final class EditAvatarPresenterFactory implements Factory<EditAvatarContract.Presenter> {
  private final EditAvatarFactory module;

  private final Provider<EditAvatarApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public EditAvatarPresenterFactory(
      EditAvatarFactory module,
      Provider<EditAvatarApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public EditAvatarContract.Presenter get() {
    // Arguments follow providePresenter's parameter order, and since all four dependency types
    // differ, a swapped pair would fail to compile.
    return providePresenter(module, apiProvider.get(), sessionProvider.get(), schedulerProvider.get(), servicesApiProvider.get());
  }

  public static EditAvatarPresenterFactory create(
      EditAvatarFactory module,
      Provider<EditAvatarApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new EditAvatarPresenterFactory(
        module, apiProvider, sessionProvider, schedulerProvider, servicesApiProvider);
  }

  public static EditAvatarContract.Presenter providePresenter(
      EditAvatarFactory instance,
      EditAvatarApi api,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi servicesApi) {
    return Preconditions.checkNotNull(instance.createPresenter(api, session, scheduler, servicesApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
