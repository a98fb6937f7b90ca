/*
 * Builds, for Dagger, the Parser that reads an okio BufferedSource into a PagedResponse of
 * ContestComic. get() takes a Gson from gsonProvider and hands it, with the module, to
 * provideComicStore, which calls createParser.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectionModule_ProvideComicStoreFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<ContestComic>>> {
  private final SectionRecyclerViewFactory module;
  private final Provider<Gson> gsonProvider;

  public SectionModule_ProvideComicStoreFactory(SectionRecyclerViewFactory module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<okio.BufferedSource, PagedResponse<ContestComic>> get() {
    return provideComicStore(module, gsonProvider.get());
  }

  public static SectionModule_ProvideComicStoreFactory create(SectionRecyclerViewFactory module, Provider<Gson> gsonProvider) {
    return new SectionModule_ProvideComicStoreFactory(module, gsonProvider);
  }

  /**
   * Nothing is cached here, so every get() asks the provider for Gson and calls createParser
   * again. A null from createParser throws NullPointerException with the message below.
   */
  public static Parser<okio.BufferedSource, PagedResponse<ContestComic>> provideComicStore(SectionRecyclerViewFactory module, Gson gson) {
    return Preconditions.checkNotNull(module.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
