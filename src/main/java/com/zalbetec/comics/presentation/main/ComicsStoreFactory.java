/*
 * Assembles the profile Store<DataResponse<UserAccount>, BarCode> by passing the REST interface,
 * the parser and the persister to PresenterModule.provideProfileStore. The instance get resolves
 * all three providers and then defers to the static get overload, so both entry points share one
 * null check. The constructor and create only capture providers, and nothing is resolved until get
 * runs.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.data.model.UserAccount;
import com.zalbetec.comics.presentation.myaccount.MyAccountRestInterface;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.DataResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the BarCode-keyed store through provideProfileStore. It combines MyAccountRestInterface, the Parser
 * type that ArticleStoreFactory returns, and a Persister keyed by BarCode.
 */
public final class ComicsStoreFactory implements Factory {
  private final PresenterModule module;

  private final Provider<MyAccountRestInterface> myAccountProvider;

  /**
   * Yields the Parser passed as provideProfileStore's second argument. The next field yields the
   * BarCode-keyed Persister passed third.
   */
  private final Provider<Parser<okio.BufferedSource, DataResponse<UserAccount>>> articleStoreProvider;

  private final Provider<Persister<okio.BufferedSource, BarCode>> comicsStoreProvider;

  public ComicsStoreFactory(
      PresenterModule module,
      Provider<MyAccountRestInterface> myAccountProvider,
      Provider<Parser<okio.BufferedSource, DataResponse<UserAccount>>> articleStoreProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> comicsStoreProvider) {
    this.module = module;
    this.myAccountProvider = myAccountProvider;
    this.articleStoreProvider = articleStoreProvider;
    this.comicsStoreProvider = comicsStoreProvider;
  }

  @Override
  public Store<DataResponse<UserAccount>, BarCode> get() {
    // Calls the static get below rather than the module directly. Java evaluates arguments left to
    // right, so on every call the REST interface, parser and persister providers are queried in
    // that order.
    return get(
        module, myAccountProvider.get(), articleStoreProvider.get(), comicsStoreProvider.get());
  }

  public static ComicsStoreFactory create(
      PresenterModule module,
      Provider<MyAccountRestInterface> myAccountProvider,
      Provider<Parser<okio.BufferedSource, DataResponse<UserAccount>>> articleStoreProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> comicsStoreProvider) {
    return new ComicsStoreFactory(
        module, myAccountProvider, articleStoreProvider, comicsStoreProvider);
  }

  /** Proxies {@link PresenterModule#provideProfileStore(MyAccountRestInterface, Parser, Persister)}. */
  public static Store<DataResponse<UserAccount>, BarCode> get(
      PresenterModule instance,
      MyAccountRestInterface myAccount,
      Parser<okio.BufferedSource, DataResponse<UserAccount>> articleStore,
      Persister<okio.BufferedSource, BarCode> comicsStore) {
    // Throws NullPointerException with this message if provideProfileStore returns null, whether
    // this is reached from the instance get or called directly.
    return Preconditions.checkNotNull(
        instance.provideProfileStore(myAccount, articleStore, comicsStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
