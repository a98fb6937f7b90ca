/*
 * Supplies the Algolia Client for injection by calling the module's createClient on every get;
 * nothing is cached here.
 */
package com.zalbetec.comics.presentation.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchClientFactory implements Factory<com.algolia.search.saas.Client> {
  private final SearchModule module;

  public ProvideSearchClientFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public com.algolia.search.saas.Client get() {
    return getSearchClient();
  }

  public com.algolia.search.saas.Client getSearchClient() {
    return provideSearchClient(module);
  }

  public static ProvideSearchClientFactory create(SearchModule module) {
    return new ProvideSearchClientFactory(module);
  }

  public static com.algolia.search.saas.Client provideSearchClient(SearchModule module) {
    // A null from createClient becomes a NullPointerException here, so the index factories that
    // take this client never see null.
    return Preconditions.checkNotNull(module.createClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
