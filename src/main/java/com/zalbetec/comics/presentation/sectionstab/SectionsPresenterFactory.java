/*
 * Builds the sections tab presenter for Dagger. It holds four providers: the store of paged
 * section groups, the session, the scheduler transformers and the services API. get() resolves all
 * four on every call and passes the values with the module to providePresenter. That method
 * delegates to the module's createPresenter and fails on a null result, so each get() returns
 * whatever the module builds from the providers' current values.
 */
package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.SectionsTabPresenterContract;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SectionsPresenterFactory implements Factory<SectionsTabPresenterContract> {
  private final SectionsTabModule module;

  /**
   * Store keyed by BarCode whose values are paged SectionGroup responses; it is the data source
   * handed to the presenter.
   */
  private final Provider<Store<PagedResponse<SectionGroup>, BarCode>> repositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public SectionsPresenterFactory(SectionsTabModule module,
      Provider<Store<PagedResponse<SectionGroup>, BarCode>> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.schedulersProvider = schedulersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  /**
   * Providers are resolved in argument order: repository, session, schedulers, then services API.
   * A provider that creates objects on demand yields a fresh one on each call here.
   */
  public SectionsTabPresenterContract get() {
    return providePresenter(module, repositoryProvider.get(), sessionProvider.get(), schedulersProvider.get(), servicesApiProvider.get());
  }

  public static SectionsPresenterFactory create(SectionsTabModule module,
      Provider<Store<PagedResponse<SectionGroup>, BarCode>> repositoryProvider,
      Provider<Session> sessionProvider, Provider<SchedulerTransformers> schedulersProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new SectionsPresenterFactory(module, repositoryProvider, sessionProvider, schedulersProvider, servicesApiProvider);
  }

  /**
   * The Session parameter is named preferences here and is passed unchanged as createPresenter's
   * second argument. Preconditions.checkNotNull turns a null presenter into a NullPointerException
   * instead of returning it.
   */
  public static SectionsTabPresenterContract providePresenter(SectionsTabModule instance,
      Store<PagedResponse<SectionGroup>, BarCode> repository, Session preferences,
      SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
    return Preconditions.checkNotNull(instance.createPresenter(repository, preferences, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
