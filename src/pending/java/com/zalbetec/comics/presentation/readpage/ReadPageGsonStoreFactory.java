package com.zalbetec.comics.presentation.readpage;

import com.zalbetec.commons.data.DataResponse;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.nytimes.android.external.store3.a.d_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the d_2 for ChapterResponse made by provideChapterDetailParser. The gson instance is
 * fetched anew from its provider on each get().
 */
public final class ReadPageGsonStoreFactory implements Factory<d_2<d.e_2, DataResponse<ChapterResponse>>> {
  private final ReadPageModule module;

  private final Provider<com.google.gson.f_2> gsonProvider;

  public ReadPageGsonStoreFactory(ReadPageModule module, Provider<com.google.gson.f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<
      d.e_2, DataResponse<ChapterResponse>> get() {
    return provideGsonStore(module, gsonProvider.get());
  }

  public static ReadPageGsonStoreFactory create(ReadPageModule module, Provider<com.google.gson.f_2> gsonProvider) {
    return new ReadPageGsonStoreFactory(module, gsonProvider);
  }

  /**
   * A null result from the module ends in NullPointerException here.
   */
  public static d_2<d.e_2, DataResponse<ChapterResponse>> provideGsonStore(
      ReadPageModule module, com.google.gson.f_2 gson) {
    return Preconditions.checkNotNull(module.provideChapterDetailParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
