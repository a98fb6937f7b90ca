/*
 * Supplies a SourceConverterFactory from NetworkModule.provideSourceConverterFactory, which takes
 * no inputs, and rejects a null result.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.helper.SourceConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory implements Factory<SourceConverterFactory> {
  /**
   * With no inputs and no state, one shared instance serves all callers of create().
   */
  private static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

  @Override
  public SourceConverterFactory get() {
    return provideImageLoader();
  }

  public static ImageLoaderFactory create() {
    return INSTANCE;
  }

  public static SourceConverterFactory provideImageLoader() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideSourceConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
