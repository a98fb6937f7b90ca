/*
 * Builds the search presenter for injection by pulling one value from each of nine providers and
 * passing them, with the module, to createPresenter. Two Algolia Index instances and two Query
 * objects arrive alongside a Gson instance, a reflective Type, the analytics Session, scheduler
 * transformers and the services API. Nothing is cached, so every get call fetches values from all
 * providers again and asks the module for a new presenter. Whether those values are shared between
 * calls depends on the providers passed to create.
 */
package com.zalbetec.comics.presentation.search;

import java.lang.reflect.Type;

import javax.inject.Provider;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchPresenterFactory implements Factory<SearchContract.Presenter> {
  private final SearchModule module;

  /**
   * The two Index providers share one type and the two Query providers share another, so swapping
   * arguments of the same type compiles and wires the wrong object without any error.
   */
  private final Provider<com.algolia.search.saas.Index> primaryIndexProvider;

  private final Provider<com.algolia.search.saas.Index> secondaryIndexProvider;

  private final Provider<com.algolia.search.saas.Query> offlineIndexProvider;

  private final Provider<com.algolia.search.saas.Query> recentIndexProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Handed to the presenter as its typeToken argument together with gsonProvider's Gson; this
   * factory does nothing else with it.
   */
  private final Provider<Type> typeProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public ProvideSearchPresenterFactory(SearchModule module,
      Provider<com.algolia.search.saas.Index> primaryIndexProvider,
      Provider<com.algolia.search.saas.Index> secondaryIndexProvider,
      Provider<com.algolia.search.saas.Query> offlineIndexProvider,
      Provider<com.algolia.search.saas.Query> recentIndexProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Type> typeProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<ServicesApi> servicesApiProvider) {

    this.module = module;
    this.primaryIndexProvider = primaryIndexProvider;
    this.secondaryIndexProvider = secondaryIndexProvider;
    this.offlineIndexProvider = offlineIndexProvider;
    this.recentIndexProvider = recentIndexProvider;
    this.gsonProvider = gsonProvider;
    this.typeProvider = typeProvider;
    this.sessionProvider = sessionProvider;
    this.schedulersProvider = schedulersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override public SearchContract.Presenter get() {
    return getSearchPresenter();
  }

  public SearchContract.Presenter getSearchPresenter() {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // listed, primary index first and services API last; a provider that throws stops the rest.
    return provideSearchPresenter(module, primaryIndexProvider.get(), secondaryIndexProvider.get(), offlineIndexProvider.get(), recentIndexProvider.get(),
                                  gsonProvider.get(), typeProvider.get(), sessionProvider.get(), schedulersProvider.get(),
                                  servicesApiProvider.get());
  }

  /**
   * Only stores the module and providers; no provider is called until get runs.
   */
  public static ProvideSearchPresenterFactory create(SearchModule module,
      Provider<com.algolia.search.saas.Index> primaryIndexProvider,
      Provider<com.algolia.search.saas.Index> secondaryIndexProvider,
      Provider<com.algolia.search.saas.Query> offlineIndexProvider,
      Provider<com.algolia.search.saas.Query> recentIndexProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Type> typeProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<ServicesApi> servicesApiProvider) {

    return new ProvideSearchPresenterFactory(module, primaryIndexProvider, secondaryIndexProvider, offlineIndexProvider, recentIndexProvider, gsonProvider,
                                             typeProvider, sessionProvider, schedulersProvider, servicesApiProvider);
  }

  public static SearchContract.Presenter provideSearchPresenter(SearchModule module,
      com.algolia.search.saas.Index primaryIndex,
      com.algolia.search.saas.Index secondaryIndex,
      com.algolia.search.saas.Query offlineIndex,
      com.algolia.search.saas.Query recentIndex,
      com.google.gson.Gson gson,
      Type typeToken,
      Session session,
      SchedulerTransformers schedulers,
      ServicesApi api) {

    // Argument order must match createPresenter's parameters exactly; a null presenter becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createPresenter(primaryIndex, secondaryIndex, offlineIndex, recentIndex, gson, typeToken, session, schedulers, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
