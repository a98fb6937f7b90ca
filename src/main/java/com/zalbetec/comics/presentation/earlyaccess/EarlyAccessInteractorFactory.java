/*
 * Builds the early access presenter by passing the paged comic Store, a session, scheduler
 * transformers and a services API to EarlyAccessModule.providePresenter. The Store comes through
 * cacheProvider, whose type matches what EarlyAccessCacheFactory produces. The constructor and
 * create keep only references. The get method resolves all four providers on each call, and the
 * static provideInteractor rejects a null result with a NullPointerException.
 */
package com.zalbetec.comics.presentation.earlyaccess;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlyAccessInteractorFactory implements Factory<EarlyAccessContract.Presenter> {
  private final EarlyAccessModule module;

  private final Provider<Store<PagedResponse<Comic>, BarCode>> cacheProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  private final Provider<ServicesApi> servicesApiProvider;

  public EarlyAccessInteractorFactory(
      EarlyAccessModule module,
      Provider<Store<PagedResponse<Comic>, BarCode>> cacheProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public EarlyAccessContract.Presenter get() {
    return provideInteractor(module, cacheProvider.get(), sessionProvider.get(), schedulerProvider.get(), servicesApiProvider.get());
  }

  public static EarlyAccessInteractorFactory create(
      EarlyAccessModule module,
      Provider<Store<PagedResponse<Comic>, BarCode>> cacheProvider,
      Provider<Session> sessionProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> servicesApiProvider) {
    return new EarlyAccessInteractorFactory(
        module, cacheProvider, sessionProvider, schedulerProvider, servicesApiProvider);
  }

  /**
   * The module call returns the presenter that get hands out, and a null from it throws here with
   * the fixed message instead of reaching the screen.
   */
  public static EarlyAccessContract.Presenter provideInteractor(
      EarlyAccessModule instance,
      Store<PagedResponse<Comic>, BarCode> cache,
      Session session,
      SchedulerTransformers scheduler,
      ServicesApi servicesApi) {
    return Preconditions.checkNotNull(instance.providePresenter(cache, session, scheduler, servicesApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
