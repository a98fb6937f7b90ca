/*
 * Turns a Gson into the Parser from BufferedSource to DataResponse of ChapterResponse, the parser
 * type ReadPageStoreFactory takes as its fetcher. get() hands the module and the current Gson to
 * provideGsonStore. provideGsonStore calls provideChapterDetailParser and throws a
 * NullPointerException with a fixed message if that returns null.
 */
package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Parser for ChapterResponse made by provideChapterDetailParser. The gson instance is
 * fetched anew from its provider on each get().
 */
public final class ReadPageGsonStoreFactory implements Factory<Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> {
  private final ReadPageModule module;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public ReadPageGsonStoreFactory(ReadPageModule module, Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<
      okio.BufferedSource, DataResponse<ChapterResponse>> get() {
    return provideGsonStore(module, gsonProvider.get());
  }

  public static ReadPageGsonStoreFactory create(ReadPageModule module, Provider<com.google.gson.Gson> gsonProvider) {
    return new ReadPageGsonStoreFactory(module, gsonProvider);
  }

  /**
   * Named provideGsonStore but yields only a Parser. The chapter Store is assembled in
   * ReadPageStoreFactory.provideStore.
   */
  public static Parser<okio.BufferedSource, DataResponse<ChapterResponse>> provideGsonStore(
      ReadPageModule module, com.google.gson.Gson gson) {
    return Preconditions.checkNotNull(module.provideChapterDetailParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
