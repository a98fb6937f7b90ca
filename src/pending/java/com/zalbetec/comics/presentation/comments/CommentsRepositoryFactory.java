package com.zalbetec.comics.presentation.comments;

import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;
import com.nytimes.android.external.store3.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the comment repository, built by the module's provideCommentsStore.
 * CommentsRepositoryProviderFactory yields the same type from identical inputs through
 * provideTopCommentsStore.
 */
public final class CommentsRepositoryFactory implements Factory<h<PagedResponse<Comment>, BarCode>> {
  private final CommentModule module;

  private final Provider<CommentRestInterface> serviceProvider;

  private final Provider<d_2<d.e_2, PagedResponse<Comment>>> storeProvider;

  private final Provider<e_2<d.e_2, BarCode>> cacheProvider;

  public CommentsRepositoryFactory(
      CommentModule module,
      Provider<CommentRestInterface> serviceProvider,
      Provider<d_2<d.e_2, PagedResponse<Comment>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public h<PagedResponse<Comment>, BarCode> get() {
    // Service, store and cache are resolved anew on each get(), in that order.
    return provideCommentsRepository(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static CommentsRepositoryFactory create(
      CommentModule module,
      Provider<CommentRestInterface> serviceProvider,
      Provider<d_2<d.e_2, PagedResponse<Comment>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    return new CommentsRepositoryFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static h<PagedResponse<Comment>, BarCode> provideCommentsRepository(
      CommentModule instance, CommentRestInterface service,
      d_2<d.e_2, PagedResponse<Comment>> store, e_2<d.e_2, BarCode> cache) {
    // A null from provideCommentsStore throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(instance.provideCommentsStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
