/*
 * Supplies the CommentRestInterface through CommentModule.provideRestInterface. Both comment Store
 * factories and the comments presenter take this type as their service input.
 */
package com.zalbetec.comics.presentation.comments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory that asks CommentModule for the CommentRestInterface built from the injected Retrofit
 * instance.
 */
public final class CommentsServiceFactory implements Factory<CommentRestInterface> {
  private final CommentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommentsServiceFactory(CommentModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public CommentRestInterface get() {
    // Retrofit is taken from its provider on each call and is not cached here.
    return provideCommentsService(module, retrofitProvider.get());
  }

  public static CommentsServiceFactory create(CommentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommentsServiceFactory(module, retrofitProvider);
  }

  public static CommentRestInterface provideCommentsService(CommentModule module, Retrofit retrofit) {
    // Rejects a null REST interface with a NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideRestInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
