/*
 * Hands out BaseModule.CollectionAdapter values from BaseModule.createCollectionAdapter; with no
 * dependencies, one shared factory is kept in INSTANCE and create() returns it every time.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionAdapterFactory implements Factory<BaseModule.CollectionAdapter> {
  private static final CollectionAdapterFactory INSTANCE = new CollectionAdapterFactory();

  @Override
  public BaseModule.CollectionAdapter get() {
    return provideCollectionAdapter();
  }

  public static CollectionAdapterFactory create() {
    return INSTANCE;
  }

  /**
   * Each call runs createCollectionAdapter anew; a null result throws NullPointerException.
   */
  public static BaseModule.CollectionAdapter provideCollectionAdapter() {
    return Preconditions.checkNotNull(BaseModule.createCollectionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
