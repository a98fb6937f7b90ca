/*
 * Builds the comics list presenter for injection. get() draws a Store of paged Comic responses
 * keyed by BarCode, a Session, SchedulerTransformers and a ServicesApi from its providers. It
 * passes them to ComicsListModule.createPresenter through the static provideComicsListPresenter.
 * The Store it consumes has the same type that ComicsListRepositoryFactory supplies, so this
 * presenter sits after the service, parser and store factories in this package.
 */
package com.zalbetec.comics.presentation.comicslist;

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

public final class ComicsListPresenterFactory implements Factory<ComicsListContract.Presenter> {
  private final ComicsListModule module;

  /**
   * Supplies the Store the presenter reads comic pages from; it is resolved only when get() runs,
   * not at construction.
   */
  private final Provider<Store<PagedResponse<Comic>, BarCode>> repositoryProvider;

  private final Provider<Session> settingsProvider;

  private final Provider<SchedulerTransformers> networkProvider;

  private final Provider<ServicesApi> appProvider;

  public ComicsListPresenterFactory(
      ComicsListModule module,
      Provider<Store<PagedResponse<Comic>, BarCode>> repositoryProvider,
      Provider<Session> settingsProvider,
      Provider<SchedulerTransformers> networkProvider,
      Provider<ServicesApi> appProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.appProvider = appProvider;
  }

  @Override 
  public ComicsListContract.Presenter get() {
    // Each call resolves all four providers afresh, in argument order, before the module is asked
    // for a presenter.
    return provideComicsListPresenter(module, repositoryProvider.get(), settingsProvider.get(), networkProvider.get(), appProvider.get());
  }

  /**
   * Static entry point for wiring code; it is equivalent to calling the constructor.
   */
  public static ComicsListPresenterFactory create(
      ComicsListModule module,
      Provider<Store<PagedResponse<Comic>, BarCode>> repositoryProvider,
      Provider<Session> settingsProvider,
      Provider<SchedulerTransformers> networkProvider,
      Provider<ServicesApi> appProvider) {
    return new ComicsListPresenterFactory(module, repositoryProvider, settingsProvider, networkProvider, appProvider);
  }

  public static ComicsListContract.Presenter provideComicsListPresenter(
      ComicsListModule instance, Store<PagedResponse<Comic>, BarCode> repository, Session settings,
      SchedulerTransformers networkTransformer, ServicesApi servicesApi) {
    // Rejects a null presenter from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createPresenter(repository, settings, networkTransformer, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
