/*
 * Supplies a Store of paged Comment responses keyed by BarCode through
 * CommentModule.provideCommentsStore. It combines the CommentRestInterface, a Parser from
 * BufferedSource to PagedResponse<Comment>, and a Persister of raw BufferedSource data per
 * BarCode. CommentsRepositoryProviderFactory takes the same inputs and returns the same type but
 * calls provideTopCommentsStore instead, so changing one does not change the other.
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

public final class CommentsRepositoryFactory implements Factory<Store<PagedResponse<Comment>, BarCode>> {
  private final CommentModule module;

  private final Provider<CommentRestInterface> serviceProvider;

  /**
   * Yields the Parser that provideCommentsStore receives as its store argument.
   */
  private final Provider<Parser<BufferedSource, PagedResponse<Comment>>> storeProvider;

  /**
   * This Persister is typed on the raw BufferedSource and keyed by the same BarCode as the Store.
   */
  private final Provider<Persister<BufferedSource, BarCode>> cacheProvider;

  public CommentsRepositoryFactory(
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
    // The service, parser and persister are resolved in that order on every call.
    return provideCommentsRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static CommentsRepositoryFactory create(
      CommentModule module,
      Provider<CommentRestInterface> serviceProvider,
      Provider<Parser<BufferedSource, PagedResponse<Comment>>> storeProvider,
      Provider<Persister<BufferedSource, BarCode>> cacheProvider) {
    return new CommentsRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static Store<PagedResponse<Comment>, BarCode> provideCommentsRepository(
      CommentModule instance, CommentRestInterface service,
      Parser<BufferedSource, PagedResponse<Comment>> store, Persister<BufferedSource, BarCode> cache) {
    // A null from provideCommentsStore is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideCommentsStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
