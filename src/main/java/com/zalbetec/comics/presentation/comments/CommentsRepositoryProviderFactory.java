/*
 * Supplies a second Store of paged Comment responses keyed by BarCode, this one built by
 * CommentModule.provideTopCommentsStore. Its inputs match CommentsRepositoryFactory exactly: the
 * CommentRestInterface, the Parser from BufferedSource to PagedResponse<Comment>, and a Persister
 * of raw BufferedSource per BarCode. The two Stores therefore differ only in what the module's two
 * methods do with these inputs.
 */
package com.zalbetec.comics.presentation.comments;

import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

public final class CommentsRepositoryProviderFactory implements Factory<Store<PagedResponse<Comment>, BarCode>> {
  private final CommentModule module;

  private final Provider<CommentRestInterface> serviceProvider;

  /**
   * This Parser is handed to provideTopCommentsStore as its store argument.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<Comment>>> storeProvider;

  private final Provider<Persister<BufferedSource, BarCode>> cacheProvider;

  public CommentsRepositoryProviderFactory(
      CommentModule module,
      Provider<CommentRestInterface> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comment>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public Store<PagedResponse<Comment>, BarCode> get() {
    // Resolves the service, parser and persister in order on each call, then forwards them to the
    // static builder below.
    return provideCommentsRepositoryProvider(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static CommentsRepositoryProviderFactory create(
      CommentModule module,
      Provider<CommentRestInterface> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comment>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> cacheProvider) {
    return new CommentsRepositoryProviderFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static Store<PagedResponse<Comment>, BarCode> provideCommentsRepositoryProvider(
      CommentModule instance, CommentRestInterface service,
      Parser<BufferedSource, PagedResponse<Comment>> store, Persister<BufferedSource, BarCode> cache) {
    // This calls provideTopCommentsStore, not provideCommentsStore; a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTopCommentsStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
