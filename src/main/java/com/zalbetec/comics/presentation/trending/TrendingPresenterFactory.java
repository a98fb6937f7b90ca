/*
 * Dagger factory for the trending presenter: each get() takes one instance from each of four
 * providers and passes them to TrendingModule.createPresenter. The Store it receives has the type
 * TrendingRepositoryFactory produces, so the presenter sits at the end of the service, parser and
 * store chain. A null from the module throws NullPointerException rather than reaching the
 * fragment.
 */
package com.zalbetec.comics.presentation.trending;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.PagedResponse;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrendingPresenterFactory implements Factory<TrendingContract.TrendingPresenterContract> {
  private final TrendingModule module;
  private final Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> repositoryProvider;
  /**
   * The field names don't match the types: configProvider supplies a Session, trackerProvider
   * supplies SchedulerTransformers and navigatorProvider supplies ServicesApi.
   */
  private final Provider<Session> configProvider;
  private final Provider<SchedulerTransformers> trackerProvider;
  private final Provider<ServicesApi> navigatorProvider;

  public TrendingPresenterFactory(TrendingModule module,
      Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> repositoryProvider,
      Provider<Session> configProvider,
      Provider<SchedulerTransformers> trackerProvider,
      Provider<ServicesApi> navigatorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TrendingContract.TrendingPresenterContract get() {
    // The providers are read left to right on every call, and createPresenter runs each time, so
    // every get() asks the module for a presenter again.
    return providePresenter(module, repositoryProvider.get(), configProvider.get(), trackerProvider.get(), navigatorProvider.get());
  }

  public static TrendingPresenterFactory create(
      TrendingModule module,
      Provider<com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode>> repositoryProvider,
      Provider<Session> configProvider,
      Provider<SchedulerTransformers> trackerProvider,
      Provider<ServicesApi> navigatorProvider) {
    return new TrendingPresenterFactory(module, repositoryProvider, configProvider, trackerProvider, navigatorProvider);
  }

  public static TrendingContract.TrendingPresenterContract providePresenter(
      TrendingModule instance,
      com.nytimes.android.external.store3.base.impl.Store<PagedResponse<Comic>, BarCode> repository,
      Session config, SchedulerTransformers tracker,
      ServicesApi navigator) {
    // checkNotNull throws NullPointerException with this message if createPresenter returns null.
    return Preconditions.checkNotNull(
        instance.createPresenter(repository, config, tracker, navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
