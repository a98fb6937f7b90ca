/*
 * Dagger calls get(), which resolves apiServiceProvider, storeProvider and persisterProvider in
 * that order. It forwards the three values unchanged to createStore on the module. The resulting
 * store has the type that SectionModule_ProvidePresenterFactory asks for when building the
 * presenter.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ContestComic repository. It combines the ApiService, the parser and the
 * persister into a store keyed by BarCode. Its store provider has the same type that
 * SectionModule_ProvideComicStoreFactory supplies.
 */
public final class SectionModule_ProvideRepositoryFactory implements Factory<Store<PagedResponse<ContestComic>, BarCode>> {
  private final SectionRecyclerViewFactory module;
  private final Provider<ApiService> apiServiceProvider;
  /**
   * Despite its name, this provider yields the Parser, not a store. It is handed to createStore as
   * the parameter named store, so the module receives the parser under that name.
   */
  private final Provider<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> storeProvider;
  /**
   * This persister works on raw BufferedSource values and is keyed by the same BarCode type as the
   * store it helps build.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider;

  public SectionModule_ProvideRepositoryFactory(SectionRecyclerViewFactory module, Provider<ApiService> apiServiceProvider, Provider<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> storeProvider, Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Store<PagedResponse<ContestComic>, BarCode> get() {
    return provideRepository(module, apiServiceProvider.get(), storeProvider.get(), persisterProvider.get());
  }

  public static SectionModule_ProvideRepositoryFactory create(SectionRecyclerViewFactory module, Provider<ApiService> apiServiceProvider, Provider<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> storeProvider, Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    return new SectionModule_ProvideRepositoryFactory(module, apiServiceProvider, storeProvider, persisterProvider);
  }

  public static Store<PagedResponse<ContestComic>, BarCode> provideRepository(SectionRecyclerViewFactory module, ApiService apiService, Parser<okio.BufferedSource, PagedResponse<ContestComic>> store, Persister<okio.BufferedSource, BarCode> persister) {
    // A null from createStore is rejected with NullPointerException. Otherwise each call returns
    // whatever the module builds, with no caching at this level.
    return Preconditions.checkNotNull(module.createStore(apiService, store, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
