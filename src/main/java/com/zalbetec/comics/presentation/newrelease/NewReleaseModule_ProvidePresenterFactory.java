/*
 * Builds the NewReleaseContract.Presenter for Dagger. get resolves a Store of paged Comic
 * responses keyed by BarCode, a Session, SchedulerTransformers and ServicesApi from their
 * providers, then passes them to NewReleaseModule.providePresenter. The constructor and create
 * take the providers in the order store, session, schedulers, services, which differs from the
 * field declaration order, so callers must keep that argument order. A null presenter from the
 * module ends in a NullPointerException from Preconditions.checkNotNull.
 */
package com.zalbetec.comics.presentation.newrelease;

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

public final class NewReleaseModule_ProvidePresenterFactory
  implements Factory<NewReleaseContract.Presenter>
{
  private final NewReleaseModule module;
  private final Provider<Session> session;
  private final Provider<Store<PagedResponse<Comic>, BarCode>> store;
  private final Provider<ServicesApi> services;
  private final Provider<SchedulerTransformers> schedulers;
  
  public NewReleaseModule_ProvidePresenterFactory(NewReleaseModule module, Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider)
  {
    this.module = module;
    store = storeProvider;
    session = sessionProvider;
    schedulers = schedulersProvider;
    services = servicesProvider;
  }
  
  public static NewReleaseModule_ProvidePresenterFactory create(NewReleaseModule module, Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulersProvider, Provider<ServicesApi> servicesProvider)
  {
    return new NewReleaseModule_ProvidePresenterFactory(module, storeProvider, sessionProvider, schedulersProvider, servicesProvider);
  }
  
  public static NewReleaseContract.Presenter providePresenter(NewReleaseModule module, Store<PagedResponse<Comic>, BarCode> store, Session session, SchedulerTransformers schedulers, ServicesApi services)
  {
    return Preconditions.checkNotNull(module.providePresenter(store, session, schedulers, services), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public NewReleaseContract.Presenter get()
  {
    // The providers are queried in store, session, schedulers, services order on every call, so
    // each get builds a presenter anew from whatever those providers return.
    return providePresenter(module, store.get(), session.get(), schedulers.get(), services.get());
  }
}
