/*
 * Produces the Gson-based parser that the chapter Store uses to turn buffered response bodies into
 * DataResponse<ChapterResponse> values. get() takes Gson from its provider and delegates to
 * DownloadModule.provideParser.
 */
package com.zalbetec.comics.service.download;

import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.commons.data.DataResponse;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideParserFactory
    implements Factory<com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>>> {
  private final DownloadModule module;

  private final Provider<Gson> gsonProvider;

  public DownloadModule_ProvideParserFactory(DownloadModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>> get() {
    return provideParser(module, gsonProvider.get());
  }

  /**
   * Only wires the module and Gson provider together; no parser is built until get() is called.
   */
  public static DownloadModule_ProvideParserFactory create(DownloadModule module,
      Provider<Gson> gsonProvider) {
    return new DownloadModule_ProvideParserFactory(module, gsonProvider);
  }

  public static com.nytimes.android.external.store3.base.Parser<okio.BufferedSource, DataResponse<ChapterResponse>> provideParser(
      DownloadModule instance, Gson gson) {
    // Throws instead of returning null when the module yields no parser, so callers always receive
    // a parser.
    return Preconditions.checkNotNull(instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
