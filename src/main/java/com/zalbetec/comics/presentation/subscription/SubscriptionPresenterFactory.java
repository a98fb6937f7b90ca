/*
 * Dagger factory that builds the subscription presenter by calling
 * SubscriptionFactory.createPresenter with a Store of paged Comic responses keyed by BarCode, the
 * user Session, SchedulerTransformers and a ServicesApi. The Store type is the one
 * SubscriptionCacheFactory produces. Each get or provide pulls a value from all four providers and
 * calls createPresenter again, so this factory keeps no presenter of its own.
 */
package com.zalbetec.comics.presentation.subscription;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionContract.Presenter> {
  private final SubscriptionFactory module;

  private final Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider;

  private final Provider<Session> userSessionProvider;

  /**
   * Supplies the SchedulerTransformers handed to createPresenter as its third argument.
   */
  private final Provider<SchedulerTransformers> dataSourceProvider;

  /**
   * Supplies the ServicesApi, passed to createPresenter last.
   */
  private final Provider<ServicesApi> configProvider;

  @Override
  public SubscriptionContract.Presenter get() {
    return provide();
  }

  public SubscriptionPresenterFactory(SubscriptionFactory module,
      Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider, Provider<Session> userSessionProvider,
      Provider<SchedulerTransformers> dataSourceProvider, Provider<ServicesApi> configProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.userSessionProvider = userSessionProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.configProvider = configProvider;
  }

  public SubscriptionContract.Presenter provide() {
    // The provider order here must match createPresenter's parameters: store, session,
    // transformers, then the ServicesApi.
    return provideSubscriptionPresenter(module, storeProvider.get(),
        userSessionProvider.get(), dataSourceProvider.get(), configProvider.get());
  }

  public static SubscriptionPresenterFactory create(SubscriptionFactory module,
      Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider,
      Provider<Session> userSessionProvider,
      Provider<SchedulerTransformers> dataSourceProvider,
      Provider<ServicesApi> configProvider) {
    return new SubscriptionPresenterFactory(
        module, storeProvider, userSessionProvider,
        dataSourceProvider, configProvider);
  }

  public static SubscriptionContract.Presenter provideSubscriptionPresenter(
      SubscriptionFactory instance, Store<PagedResponse<Comic>, BarCode> store,
      Session userSession, SchedulerTransformers schedulerTransformers, ServicesApi configApi) {
    // Fails with a NullPointerException and this message if createPresenter returns null.
    return Preconditions.checkNotNull(
        instance.createPresenter(store, userSession, schedulerTransformers, configApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
