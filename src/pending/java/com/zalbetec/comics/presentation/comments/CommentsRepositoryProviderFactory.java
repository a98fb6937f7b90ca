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
 * Dagger factory producing the same repository type as CommentsRepositoryFactory from the same
 * three inputs. It calls provideTopCommentsStore instead of provideCommentsStore.
 */
public final class CommentsRepositoryProviderFactory implements Factory<h<PagedResponse<Comment>, BarCode>> {
  private final CommentModule module;

  private final Provider<CommentRestInterface> serviceProvider;

  private final Provider<d_2<d.e_2, PagedResponse<Comment>>> storeProvider;

  private final Provider<e_2<d.e_2, BarCode>> cacheProvider;

  public CommentsRepositoryProviderFactory(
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
    // Service, store and cache are resolved on every get(), left to right.
    return provideCommentsRepositoryProvider(module, serviceProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static CommentsRepositoryProviderFactory create(
      CommentModule module,
      Provider<CommentRestInterface> serviceProvider,
      Provider<d_2<d.e_2, PagedResponse<Comment>>> storeProvider,
      Provider<e_2<d.e_2, BarCode>> cacheProvider) {
    return new CommentsRepositoryProviderFactory(module, serviceProvider, storeProvider, cacheProvider);
  }

  public static h<PagedResponse<Comment>, BarCode> provideCommentsRepositoryProvider(
      CommentModule instance, CommentRestInterface service,
      d_2<d.e_2, PagedResponse<Comment>> store, e_2<d.e_2, BarCode> cache) {
    // If provideTopCommentsStore returns null, this throws NullPointerException with the message
    // below instead of injecting null.
    return Preconditions.checkNotNull(instance.provideTopCommentsStore(service, store, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
