/*
 * Supplies the section list presenter for Dagger. get() resolves four providers in order
 * (repository store, session, scheduler transformers and services API) and passes them, with the
 * module, to providePresenter, which delegates to createPresenter. The store it takes has the same
 * type, a PagedResponse of ContestComic keyed by BarCode, that
 * SectionModule_ProvideRepositoryFactory supplies. The presenter's data therefore comes through
 * that store.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectionModule_ProvidePresenterFactory implements Factory<SectionRecyclerViewContract.Presenter> {
  private final SectionRecyclerViewFactory module;
  /**
   * This is the provider for the store the presenter reads pages from. Its type must match the
   * repository binding exactly, generic arguments included, for Dagger to link the two.
   */
  private final Provider<Store<PagedResponse<ContestComic>, BarCode>> repositoryProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SchedulerTransformers> transformersProvider;
  private final Provider<ServicesApi> servicesApiProvider;

  public SectionModule_ProvidePresenterFactory(SectionRecyclerViewFactory module, Provider<Store<PagedResponse<ContestComic>, BarCode>> repositoryProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> transformersProvider, Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.transformersProvider = transformersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public SectionRecyclerViewContract.Presenter get() {
    return providePresenter(module, repositoryProvider.get(), sessionProvider.get(), transformersProvider.get(), servicesApiProvider.get());
  }

  public static SectionModule_ProvidePresenterFactory create(SectionRecyclerViewFactory module, Provider<Store<PagedResponse<ContestComic>, BarCode>> repositoryProvider, Provider<Session> sessionProvider, Provider<SchedulerTransformers> transformersProvider, Provider<ServicesApi> servicesApiProvider) {
    return new SectionModule_ProvidePresenterFactory(module, repositoryProvider, sessionProvider, transformersProvider, servicesApiProvider);
  }

  public static SectionRecyclerViewContract.Presenter providePresenter(SectionRecyclerViewFactory module, Store<PagedResponse<ContestComic>, BarCode> repository, Session session, SchedulerTransformers transformers, ServicesApi servicesApi) {
    // No instance is reused at this level: each call asks the module for a presenter. A null
    // result fails at once with NullPointerException.
    return Preconditions.checkNotNull(module.createPresenter(repository, session, transformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
