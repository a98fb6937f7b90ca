package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the parser used by the comic store. Every get() fetches the Gson instance and
 * calls createParser again, so this class caches nothing.
 */
public final class SectionModule_ProvideComicStoreFactory implements Factory<d_2<d.e_2, PagedResponse<ContestComic>>> {
  private final SectionRecyclerViewFactory module;
  private final Provider<f_2> gsonProvider;

  public SectionModule_ProvideComicStoreFactory(SectionRecyclerViewFactory module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<d.e_2, PagedResponse<ContestComic>> get() {
    return provideComicStore(module, gsonProvider.get());
  }

  public static SectionModule_ProvideComicStoreFactory create(SectionRecyclerViewFactory module, Provider<f_2> gsonProvider) {
    return new SectionModule_ProvideComicStoreFactory(module, gsonProvider);
  }

  public static d_2<d.e_2, PagedResponse<ContestComic>> provideComicStore(SectionRecyclerViewFactory module, f_2 gson) {
    // A null result from createParser fails here with this message, before any consumer sees it.
    return Preconditions.checkNotNull(module.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
