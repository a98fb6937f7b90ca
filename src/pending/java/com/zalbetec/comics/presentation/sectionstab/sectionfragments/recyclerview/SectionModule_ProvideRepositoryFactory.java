package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.comics.util.helper.ComicsRequestKey;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ContestComic repository. It combines the ApiService, the parser and the
 * persister into a store keyed by ComicsRequestKey. Its store provider has the same type that
 * SectionModule_ProvideComicStoreFactory supplies.
 */
public final class SectionModule_ProvideRepositoryFactory implements Factory<h<PagedResponse<ContestComic>, ComicsRequestKey>> {
  private final SectionRecyclerViewFactory module;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider;
  private final Provider<e_2<d.e_2, ComicsRequestKey>> persisterProvider;

  public SectionModule_ProvideRepositoryFactory(SectionRecyclerViewFactory module, Provider<ApiService> apiServiceProvider, Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider, Provider<e_2<d.e_2, ComicsRequestKey>> persisterProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public h<PagedResponse<ContestComic>, ComicsRequestKey> get() {
    // Each get() resolves all three providers again and builds a new repository through
    // createStore. Arguments are passed in api, store, persister order.
    return provideRepository(module, apiServiceProvider.get(), storeProvider.get(), persisterProvider.get());
  }

  public static SectionModule_ProvideRepositoryFactory create(SectionRecyclerViewFactory module, Provider<ApiService> apiServiceProvider, Provider<d_2<d.e_2, PagedResponse<ContestComic>>> storeProvider, Provider<e_2<d.e_2, ComicsRequestKey>> persisterProvider) {
    return new SectionModule_ProvideRepositoryFactory(module, apiServiceProvider, storeProvider, persisterProvider);
  }

  public static h<PagedResponse<ContestComic>, ComicsRequestKey> provideRepository(SectionRecyclerViewFactory module, ApiService apiService, d_2<d.e_2, PagedResponse<ContestComic>> store, e_2<d.e_2, ComicsRequestKey> persister) {
    // If createStore returns null, this throws with the given message. The graph therefore never
    // holds a null repository.
    return Preconditions.checkNotNull(module.createStore(apiService, store, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
