/*
 * Creates the main presenter through PresenterModule.providePresenter from six dependencies: the
 * main REST interface, the BarCode-keyed profile store, a String, a Session, a
 * SchedulerTransformers and a ServicesApi. Construction stores only the module and providers. The
 * instance get resolves every provider on each call, while the static get accepts resolved values
 * in the same order. Both paths refuse a null presenter.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory {
  private final PresenterModule module;

  private final Provider<MainRestInterface> restInterfaceProvider;

  /**
   * Typed the same as ComicsStoreFactory's result, Store<DataResponse<UserAccount>, BarCode>.
   */
  private final Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider;

  /**
   * Its String value is passed as providePresenter's third argument.
   */
  private final Provider<String> tokenProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Typed for SchedulerTransformers, while servicesProvider is typed for ServicesApi; these two
   * fill providePresenter's fifth and sixth parameters.
   */
  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesProvider;

  public MainPresenterFactory(
      PresenterModule module,
      Provider<MainRestInterface> restInterfaceProvider,
      Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider,
      Provider<String> tokenProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    this.module = module;
    this.restInterfaceProvider = restInterfaceProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public MainContract.Presenter get() {
    // Each get queries all six providers left to right in providePresenter's parameter order and
    // keeps nothing. A null presenter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(
            restInterfaceProvider.get(),
            storeProvider.get(),
            tokenProvider.get(),
            sessionProvider.get(),
            schedulerProvider.get(),
            servicesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainPresenterFactory create(
      PresenterModule module,
      Provider<MainRestInterface> restInterfaceProvider,
      Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider,
      Provider<String> tokenProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesProvider) {
    return new MainPresenterFactory(
        module,
        restInterfaceProvider,
        storeProvider,
        tokenProvider,
        sessionProvider,
        schedulerProvider,
        servicesProvider);
  }

  /** Proxies {@link PresenterModule#providePresenter(MainRestInterface, Store, String, Session, SchedulerTransformers, ServicesApi)}. */
  public static MainContract.Presenter get(
      PresenterModule instance,
      MainRestInterface restInterface,
      Store<DataResponse<UserAccount>, BarCode> store,
      String token,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi services) {
    // For callers that already hold resolved dependencies: it bypasses the providers but still
    // applies the non-null check.
    return Preconditions.checkNotNull(
        instance.providePresenter(restInterface, store, token, session, scheduler, services),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
