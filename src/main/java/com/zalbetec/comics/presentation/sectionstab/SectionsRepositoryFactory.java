/*
 * Builds, for Dagger, the Store keyed by BarCode that yields paged SectionGroup responses for the
 * sections tab. get() resolves three inputs: the SectionTabService, a Parser from okio
 * BufferedSource to PagedResponse, and a Persister of BufferedSource keyed by BarCode. It passes
 * them with the module to provideRepository. That method hands them to the module's createStore in
 * the same order and fails if the module returns null.
 */
package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SectionsRepositoryFactory implements Factory<Store<PagedResponse<SectionGroup>, BarCode>> {
  private final SectionsTabModule module;

  private final Provider<SectionTabService> serviceProvider;

  /**
   * Despite its name, this supplies the Parser that turns a raw BufferedSource into a
   * PagedResponse of SectionGroup, not a Store.
   */
  private final Provider<Parser<okio.BufferedSource, PagedResponse<SectionGroup>>> storeProvider;

  /**
   * Persister that works on raw BufferedSource values, keyed by the same BarCode type as the
   * resulting Store.
   */
  private final Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider;

  public SectionsRepositoryFactory(SectionsTabModule module,
      Provider<SectionTabService> serviceProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<SectionGroup>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  public Store<PagedResponse<SectionGroup>, BarCode> get() {
    return provideRepository(module, serviceProvider.get(), storeProvider.get(), persisterProvider.get());
  }

  public static SectionsRepositoryFactory create(SectionsTabModule module,
      Provider<SectionTabService> serviceProvider,
      Provider<Parser<okio.BufferedSource, PagedResponse<SectionGroup>>> storeProvider,
      Provider<Persister<okio.BufferedSource, BarCode>> persisterProvider) {
    return new SectionsRepositoryFactory(module, serviceProvider, storeProvider, persisterProvider);
  }

  /**
   * The parser parameter is named store. It and the persister follow the service as createStore's
   * second and third arguments.
   */
  public static Store<PagedResponse<SectionGroup>, BarCode> provideRepository(
      SectionsTabModule instance, SectionTabService service,
      Parser<okio.BufferedSource, PagedResponse<SectionGroup>> store,
      Persister<okio.BufferedSource, BarCode> persister) {
    return Preconditions.checkNotNull(instance.createStore(service, store, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
