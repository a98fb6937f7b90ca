/*
 * Dagger factory for the account screen's MyAccountContract.Presenter. It holds six providers: a
 * ChapterRepository, the account REST interface, the user-account Store keyed by BarCode, a
 * Session, SchedulerTransformers and a ServicesApi. get() reads each of them once per call, in
 * that order, and passes the values with the MyAccountModule to the static providePresenter. That
 * method delegates to the module's own providePresenter and rejects a null result. The repository,
 * REST interface and Store types match what the other factories in this package produce.
 */
package com.zalbetec.comics.presentation.myaccount;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyAccountPresenterFactory implements Factory<MyAccountContract.Presenter> {
  private final MyAccountModule module;

  private final Provider<ChapterRepository> repositoryProvider;

  private final Provider<MyAccountRestInterface> accountApiProvider;

  private final Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider;

  /**
   * The fields named cache, preferences and utils supply Session, SchedulerTransformers and
   * ServicesApi respectively.
   */
  private final Provider<Session> cacheProvider;

  private final Provider<SchedulerTransformers> preferencesProvider;

  private final Provider<ServicesApi> utilsProvider;

  public MyAccountPresenterFactory(
      MyAccountModule module,
      Provider<ChapterRepository> repositoryProvider,
      Provider<MyAccountRestInterface> accountApiProvider,
      Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider,
      Provider<Session> cacheProvider,
      Provider<SchedulerTransformers> preferencesProvider,
      Provider<ServicesApi> utilsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.accountApiProvider = accountApiProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public MyAccountContract.Presenter get() {
    return providePresenter(module,repositoryProvider.get(),accountApiProvider.get(),storeProvider.get(),cacheProvider.get(),preferencesProvider.get(),utilsProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical argument order.
   */
  public static MyAccountPresenterFactory create(
      MyAccountModule module,
      Provider<ChapterRepository> repositoryProvider,
      Provider<MyAccountRestInterface> accountApiProvider,
      Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider,
      Provider<Session> cacheProvider,
      Provider<SchedulerTransformers> preferencesProvider,
      Provider<ServicesApi> utilsProvider) {
    return new MyAccountPresenterFactory(module,repositoryProvider,accountApiProvider,storeProvider,cacheProvider,preferencesProvider,utilsProvider);
  }

  /**
   * Shares its name with the module method it calls, but is static and takes the module first; a
   * null presenter makes Preconditions throw a NullPointerException with the message below.
   */
  public static MyAccountContract.Presenter providePresenter(
      MyAccountModule instance,
      ChapterRepository repository,
      MyAccountRestInterface accountApi,
      Store<DataResponse<UserAccount>, BarCode> store,
      Session cache,
      SchedulerTransformers preferences,
      ServicesApi utils) {
    return Preconditions.checkNotNull(
        instance.providePresenter(repository,accountApi,store,cache,preferences,utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
