package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.presentation.myaccount.MyAccountApi;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the BarCode-keyed store through provideProfileStore. It combines MyAccountApi, the d_2
 * type that ArticleStoreFactory returns, and an e_2 keyed by BarCode.
 */
public final class ComicsStoreFactory implements Factory {
  private final PresenterModule module;

  private final Provider<MyAccountApi> myAccountProvider;

  private final Provider<d_2<d.e_2, DataResponse<UserAccount>>> articleStoreProvider;

  private final Provider<e_2<d.e_2, BarCode>> comicsStoreProvider;

  public ComicsStoreFactory(
      PresenterModule module,
      Provider<MyAccountApi> myAccountProvider,
      Provider<d_2<d.e_2, DataResponse<UserAccount>>> articleStoreProvider,
      Provider<e_2<d.e_2, BarCode>> comicsStoreProvider) {
    this.module = module;
    this.myAccountProvider = myAccountProvider;
    this.articleStoreProvider = articleStoreProvider;
    this.comicsStoreProvider = comicsStoreProvider;
  }

  @Override
  public h<DataResponse<UserAccount>, BarCode> get() {
    // Delegates to the static get so the null check exists only once. The providers are called in
    // argument order: account API, articleStore, then comicsStore.
    return get(
        module, myAccountProvider.get(), articleStoreProvider.get(), comicsStoreProvider.get());
  }

  public static ComicsStoreFactory create(
      PresenterModule module,
      Provider<MyAccountApi> myAccountProvider,
      Provider<d_2<d.e_2, DataResponse<UserAccount>>> articleStoreProvider,
      Provider<e_2<d.e_2, BarCode>> comicsStoreProvider) {
    return new ComicsStoreFactory(
        module, myAccountProvider, articleStoreProvider, comicsStoreProvider);
  }

  /** Proxies {@link PresenterModule#provideProfileStore(MyAccountApi, d_2, e_2)}. */
  public static h<DataResponse<UserAccount>, BarCode> get(
      PresenterModule instance,
      MyAccountApi myAccount,
      d_2<d.e_2, DataResponse<UserAccount>> articleStore,
      e_2<d.e_2, BarCode> comicsStore) {
    return Preconditions.checkNotNull(
        instance.provideProfileStore(myAccount, articleStore, comicsStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
