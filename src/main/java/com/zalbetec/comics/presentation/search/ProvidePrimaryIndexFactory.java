/*
 * Supplies an Algolia Query for injection by calling the module's createPopularQuery on every get,
 * with no caching and no other inputs.
 */
package com.zalbetec.comics.presentation.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePrimaryIndexFactory implements Factory<com.algolia.search.saas.Query> {
  private final SearchModule module;

  public ProvidePrimaryIndexFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public com.algolia.search.saas.Query get() {
    return getPrimaryIndex();
  }

  public com.algolia.search.saas.Query getPrimaryIndex() {
    return providePrimaryIndex(module);
  }

  public static ProvidePrimaryIndexFactory create(SearchModule module) {
    return new ProvidePrimaryIndexFactory(module);
  }

  public static com.algolia.search.saas.Query providePrimaryIndex(SearchModule module) {
    // A null from createPopularQuery becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNull(module.createPopularQuery(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
