package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;

import dagger.a.c_2;
import dagger.a.g;
import javax.a.a_2;

/**
 * Supplies the repository keyed by BarCode, built from the service, the parser and the persister.
 */
public final class SectionsRepositoryFactory implements c_2 {
  private final SectionsTabModule module;

  private final a_2<SectionTabService> serviceProvider;

  private final a_2<d_2<d.e_2, PagedResponse<SectionGroup>>> storeProvider;

  private final a_2<e_2<d.e_2, BarCode>> persisterProvider;

  public SectionsRepositoryFactory(SectionsTabModule module,
      a_2<SectionTabService> serviceProvider,
      a_2<d_2<d.e_2, PagedResponse<SectionGroup>>> storeProvider,
      a_2<e_2<d.e_2, BarCode>> persisterProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public h<PagedResponse<SectionGroup>, BarCode> get() {
    return provideRepository(module, serviceProvider.b(), storeProvider.b(), persisterProvider.b());
  }

  public static SectionsRepositoryFactory create(SectionsTabModule module,
      a_2<SectionTabService> serviceProvider,
      a_2<d_2<d.e_2, PagedResponse<SectionGroup>>> storeProvider,
      a_2<e_2<d.e_2, BarCode>> persisterProvider) {
    return new SectionsRepositoryFactory(module, serviceProvider, storeProvider, persisterProvider);
  }

  /**
   * The parameter order service, store, persister must match createStore, and the parser is passed
   * under the name store. A null result is rejected with the given message.
   */
  public static h<PagedResponse<SectionGroup>, BarCode> provideRepository(
      SectionsTabModule instance, SectionTabService service,
      d_2<d.e_2, PagedResponse<SectionGroup>> store,
      e_2<d.e_2, BarCode> persister) {
    return g.a(instance.createStore(service, store, persister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
