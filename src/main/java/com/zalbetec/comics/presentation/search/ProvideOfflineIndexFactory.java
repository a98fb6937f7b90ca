/*
 * Supplies an Algolia Index for injection by taking a Client from searchClientProvider and handing
 * it to the module's createIdIndex method. Nothing is cached here, so each get call asks the
 * provider for a client and the module for a new result.
 */
package com.zalbetec.comics.presentation.search;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideOfflineIndexFactory implements Factory<com.algolia.search.saas.Index> {
  private final SearchModule                                    module;

  private final Provider<com.algolia.search.saas.Client> searchClientProvider;

  public ProvideOfflineIndexFactory(SearchModule module,
      Provider<com.algolia.search.saas.Client> searchClientProvider) {

    this.module = module;
    this.searchClientProvider = searchClientProvider;
  }

  @Override public com.algolia.search.saas.Index get() {
    return getOfflineIndex();
  }

  public com.algolia.search.saas.Index getOfflineIndex() {
    return provideOfflineIndex(module, searchClientProvider.get());
  }

  public static ProvideOfflineIndexFactory create(SearchModule module,
      Provider<com.algolia.search.saas.Client> searchClientProvider) {

    return new ProvideOfflineIndexFactory(module, searchClientProvider);
  }

  public static com.algolia.search.saas.Index provideOfflineIndex(SearchModule module,
      com.algolia.search.saas.Client searchClient) {
    // checkNotNull throws a NullPointerException with this message if createIdIndex returns null,
    // so callers never receive null.
    return Preconditions.checkNotNull(module.createIdIndex(searchClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
