/*
 * Builds a Gson from a BaseModule.CollectionAdapter through BaseModule.createGson, fetching the
 * adapter on each get(); CollectionAdapterFactory supplies that same adapter type.
 */
package com.zalbetec.comics.data.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final Provider<BaseModule.CollectionAdapter> adapterProvider;

  public GsonFactory(Provider<BaseModule.CollectionAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Gson get() {
    return provideGson(adapterProvider.get());
  }

  public static GsonFactory create(Provider<BaseModule.CollectionAdapter> adapterProvider) {
    return new GsonFactory(adapterProvider);
  }

  /**
   * A null Gson from createGson throws NullPointerException with the given message.
   */
  public static Gson provideGson(BaseModule.CollectionAdapter adapter) {
    return Preconditions.checkNotNull(BaseModule.createGson(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
