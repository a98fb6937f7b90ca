/*
 * Supplies an Algolia Query for injection by calling the module's createSearchQuery on every get,
 * with no caching and no other inputs.
 */
package com.zalbetec.comics.presentation.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRecentIndexFactory implements Factory<com.algolia.search.saas.Query> {
  private final SearchModule module;

  public ProvideRecentIndexFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public com.algolia.search.saas.Query get() {
    return getRecentIndex();
  }

  public com.algolia.search.saas.Query getRecentIndex() {
    return provideRecentIndex(module);
  }

  public static ProvideRecentIndexFactory create(SearchModule module) {
    return new ProvideRecentIndexFactory(module);
  }

  public static com.algolia.search.saas.Query provideRecentIndex(SearchModule module) {
    // A null from createSearchQuery becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNull(module.createSearchQuery(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
