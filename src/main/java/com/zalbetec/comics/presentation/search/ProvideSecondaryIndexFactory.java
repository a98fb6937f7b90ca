/*
 * Supplies an Algolia Index for injection by taking a Client from searchClientProvider and passing
 * it to the module's createEnIndex method. Nothing is cached, so each get call asks the provider
 * for a client and the module for a new result.
 */
package com.zalbetec.comics.presentation.search;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSecondaryIndexFactory implements Factory<com.algolia.search.saas.Index> {
  private final SearchModule                                    module;

  private final Provider<com.algolia.search.saas.Client> searchClientProvider;

  public ProvideSecondaryIndexFactory(SearchModule module,
      Provider<com.algolia.search.saas.Client> searchClientProvider) {

    this.module = module;
    this.searchClientProvider = searchClientProvider;
  }

  @Override public com.algolia.search.saas.Index get() {
    return getSecondaryIndex();
  }

  public com.algolia.search.saas.Index getSecondaryIndex() {
    return provideSecondaryIndex(module, searchClientProvider.get());
  }

  public static ProvideSecondaryIndexFactory create(SearchModule module,
      Provider<com.algolia.search.saas.Client> searchClientProvider) {

    return new ProvideSecondaryIndexFactory(module, searchClientProvider);
  }

  public static com.algolia.search.saas.Index provideSecondaryIndex(SearchModule module,
      com.algolia.search.saas.Client searchClient) {
    // checkNotNull throws a NullPointerException with this message if createEnIndex returns null,
    // so callers never receive null.
    return Preconditions.checkNotNull(module.createEnIndex(searchClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
