package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;

import dagger.a.c_2;
import dagger.a.g;
import javax.a.a_2;

/**
 * Supplies the parser the module builds from the gson instance, which is taken from the provider
 * on every get.
 */
public final class SectionsStoreFactory implements c_2 {
  private final SectionsTabModule module;

  private final a_2<f_2> gsonProvider;

  public SectionsStoreFactory(SectionsTabModule module, a_2<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public d_2<d.e_2, PagedResponse<SectionGroup>> get() {
    return provideParser(module, gsonProvider.b());
  }

  public static SectionsStoreFactory create(SectionsTabModule module,
      a_2<f_2> gsonProvider) {
    return new SectionsStoreFactory(module, gsonProvider);
  }

  /**
   * Same null rule as the other provider methods: createParser must not return null.
   */
  public static d_2<d.e_2, PagedResponse<SectionGroup>> provideParser(SectionsTabModule instance,
      f_2 gson) {
    return g.a(instance.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
