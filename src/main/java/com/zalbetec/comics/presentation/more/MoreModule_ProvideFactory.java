/*
 * Dagger factory that supplies the More screen's MoreContract.Presenter. get() pulls a
 * user-account Store, a Session, SchedulerTransformers and a ServicesApi from its four providers
 * on every call and hands them, with the MorePresenterFactory, to provideMoreOptions, which asks
 * that object to create the presenter. Nothing is cached here, so each get() yields whatever
 * createPresenter returns for the current provider values.
 */
package com.zalbetec.comics.presentation.more;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoreModule_ProvideFactory implements Factory<MoreContract.Presenter> {
  private final MorePresenterFactory module;

  /**
   * Supplies the Store that loads DataResponse<UserAccount> values keyed by BarCode.
   */
  private final Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider;

  private final Provider<Session> cacheProvider;

  private final Provider<SchedulerTransformers> preferencesProvider;

  private final Provider<ServicesApi> utilsProvider;

  public MoreModule_ProvideFactory(
      MorePresenterFactory module,
      Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider,
      Provider<Session> cacheProvider,
      Provider<SchedulerTransformers> preferencesProvider,
      Provider<ServicesApi> utilsProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public MoreContract.Presenter get() {
    return provideMoreOptions(module,storeProvider.get(),cacheProvider.get(),preferencesProvider.get(),utilsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static MoreModule_ProvideFactory create(
      MorePresenterFactory module,
      Provider<Store<DataResponse<UserAccount>, BarCode>> storeProvider,
      Provider<Session> cacheProvider,
      Provider<SchedulerTransformers> preferencesProvider,
      Provider<ServicesApi> utilsProvider) {
    return new MoreModule_ProvideFactory(module,storeProvider,cacheProvider,preferencesProvider,utilsProvider);
  }

  /**
   * Usable without providers; a null from createPresenter becomes a NullPointerException carrying
   * the message below rather than a null presenter.
   */
  public static MoreContract.Presenter provideMoreOptions(
      MorePresenterFactory instance, Store<DataResponse<UserAccount>, BarCode> store, Session cache, SchedulerTransformers preferences, ServicesApi utils) {
    return Preconditions.checkNotNull(
        instance.createPresenter(store,cache,preferences,utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
