/*
 * Builds NotificationContract.Presenter for Dagger. get resolves NotificationApi, a Store of paged
 * ReadHistory responses keyed by BarCode, a Session, SchedulerTransformers and ServicesApi, then
 * NotificationModule.createPresenter receives them in that order. Unlike the new-release presenter
 * factory, this one hands the API to the presenter alongside the store. The constructor and create
 * expect providers ordered api, store, session, schedulers, services, not the field declaration
 * order. A null presenter triggers a NullPointerException through Preconditions.checkNotNull.
 */
package com.zalbetec.comics.presentation.notification;

import com.zalbetec.comics.data.model.ReadHistory;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationModule_ProvidePresenterFactory
  implements Factory<NotificationContract.Presenter>
{
  private final NotificationModule module;
  private final Provider<Session> session;
  private final Provider<Store<PagedResponse<ReadHistory>, BarCode>> store;
  private final Provider<NotificationApi> api;
  private final Provider<ServicesApi> services;
  private final Provider<SchedulerTransformers> schedulers;
  
  public NotificationModule_ProvidePresenterFactory(NotificationModule module, Provider<NotificationApi> apiProvider, Provider<Store<PagedResponse<ReadHistory>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider)
  {
    this.module = module;
    api = apiProvider;
    store = storeProvider;
    session = sessionProvider;
    schedulers = schedulersProvider;
    services = servicesProvider;
  }
  
  public static NotificationModule_ProvidePresenterFactory create(NotificationModule module, Provider<NotificationApi> apiProvider, Provider<Store<PagedResponse<ReadHistory>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider)
  {
    return new NotificationModule_ProvidePresenterFactory(module, apiProvider, storeProvider, sessionProvider, schedulersProvider, servicesProvider);
  }
  
  public static NotificationContract.Presenter providePresenter(NotificationModule module, NotificationApi api, Store<PagedResponse<ReadHistory>, BarCode> store, Session session, SchedulerTransformers schedulers, ServicesApi services)
  {
    return Preconditions.checkNotNull(module.createPresenter(api, store, session, schedulers, services), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public NotificationContract.Presenter get()
  {
    // All five providers are queried on each call, so each get can produce a separate presenter
    // built from whatever the providers return at that moment.
    return providePresenter(module, api.get(), store.get(), session.get(), schedulers.get(), services.get());
  }
}
