package com.zalbetec.comics.presentation.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.r;

/**
 * Dagger factory that asks CommentModule for the CommentRestInterface built from the injected r
 * instance.
 */
public final class CommentsServiceFactory implements Factory<CommentRestInterface> {
  private final CommentModule module;

  private final Provider<r> retrofitProvider;

  public CommentsServiceFactory(CommentModule module, Provider<r> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public CommentRestInterface get() {
    return provideCommentsService(module, retrofitProvider.get());
  }

  public static CommentsServiceFactory create(CommentModule module,
      Provider<r> retrofitProvider) {
    return new CommentsServiceFactory(module, retrofitProvider);
  }

  public static CommentRestInterface provideCommentsService(CommentModule module, r retrofit) {
    // provideRestInterface must not return null. A null result throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
