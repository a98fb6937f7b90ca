package com.zalbetec.comics.presentation.comicslist;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the comics list store, keyed by d.e_2 with PagedResponse<Comic> values. The
 * module's createParser builds it from the injected f_2.
 */
public final class ComicsListStoreFactory implements Factory<d_2<d.e_2, PagedResponse<Comic>>> {
  private final ComicsListModule module;

  private final Provider<f_2> gsonProvider;

  public ComicsListStoreFactory(ComicsListModule module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override public d_2<d.e_2, PagedResponse<Comic>> get() {
    return provideComicsListStore(module, gsonProvider.get());
  }

  public static ComicsListStoreFactory create(ComicsListModule module,
      Provider<f_2> gsonProvider) {
    return new ComicsListStoreFactory(module, gsonProvider);
  }

  public static d_2<d.e_2, PagedResponse<Comic>> provideComicsListStore(
      ComicsListModule instance, f_2 gson) {
    // If createParser returns null, this throws NullPointerException, so consumers never receive a
    // null store.
    return Preconditions.checkNotNull(instance.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
