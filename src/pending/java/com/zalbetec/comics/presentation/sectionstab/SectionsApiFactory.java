package com.zalbetec.comics.presentation.sectionstab;

import dagger.a.c_2;
import dagger.a.g;
import javax.a.a_2;
import retrofit2.r;

/**
 * Builds SectionTabService from the module and a retrofit instance taken from the provider on each
 * get.
 */
public final class SectionsApiFactory implements c_2 {
  private final SectionsTabModule module;

  private final a_2<r> retrofitProvider;

  public SectionsApiFactory(SectionsTabModule module, a_2<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public SectionTabService get() {
    return provideApi(module, retrofitProvider.b());
  }

  public static SectionsApiFactory create(SectionsTabModule module,
      a_2<r> retrofitProvider) {
    return new SectionsApiFactory(module, retrofitProvider);
  }

  /**
   * A null from createApi is rejected with the given message, because this binding is not
   * nullable.
   */
  public static SectionTabService provideApi(SectionsTabModule instance, r retrofit) {
    return g.a(instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
