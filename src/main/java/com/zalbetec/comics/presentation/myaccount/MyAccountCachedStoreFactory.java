/*
 * Dagger factory for the Store that serves DataResponse<UserAccount> values keyed by BarCode. Each
 * get() reads the account REST interface, a Parser from BufferedSource to
 * DataResponse<UserAccount>, and a BufferedSource Persister keyed by BarCode from its providers.
 * It passes them to MyAccountModule.provideProfileStore, and a null result is rejected.
 */
package com.zalbetec.comics.presentation.myaccount;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class MyAccountCachedStoreFactory implements Factory<Store<DataResponse<UserAccount>, BarCode>> {
  private final MyAccountModule module;

  private final Provider<MyAccountRestInterface> accountApiProvider;

  /**
   * Despite its name this provider yields the Parser, not a Store; its value becomes the store
   * argument of provideCachedStore.
   */
  private final Provider<Parser<BufferedSource, DataResponse<UserAccount>>> storeProvider;

  /**
   * Supplies the Persister that holds raw BufferedSource data per BarCode key.
   */
  private final Provider<Persister<BufferedSource, BarCode>> persisterProvider;

  public MyAccountCachedStoreFactory(
      MyAccountModule module,
      Provider<MyAccountRestInterface> accountApiProvider,
      Provider<Parser<BufferedSource, DataResponse<UserAccount>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Store<DataResponse<UserAccount>, BarCode> get() {
    return provideCachedStore(module,accountApiProvider.get(),storeProvider.get(),persisterProvider.get());
  }

  public static MyAccountCachedStoreFactory create(
      MyAccountModule module,
      Provider<MyAccountRestInterface> accountApiProvider,
      Provider<Parser<BufferedSource, DataResponse<UserAccount>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> persisterProvider) {
    return new MyAccountCachedStoreFactory(module,accountApiProvider,storeProvider,persisterProvider);
  }

  /**
   * Static entry used by get(); a null from provideProfileStore makes Preconditions throw a
   * NullPointerException with the message below.
   */
  public static Store<DataResponse<UserAccount>, BarCode> provideCachedStore(
      MyAccountModule instance, MyAccountRestInterface accountApi, Parser<BufferedSource, DataResponse<UserAccount>> store, Persister<BufferedSource, BarCode> persister) {
    return Preconditions.checkNotNull(
        instance.provideProfileStore(accountApi,store,persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
