/*
 * Supplies the Parser that turns a BufferedSource into a PagedResponse<Comment>, created by
 * CommentModule.provideCommentParser from the injected Gson. Both comment Store factories take
 * this type as their parser input.
 */
package com.zalbetec.comics.presentation.comments;

import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Dagger factory for the comment store, keyed by BufferedSource with PagedResponse<Comment> values. The
 * module's provideCommentParser builds it from the injected Gson.
 */
public final class CommentsStoreFactory implements Factory<Parser<BufferedSource, PagedResponse<Comment>>> {
  private final CommentModule module;

  private final Provider<Gson> gsonProvider;

  public CommentsStoreFactory(CommentModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public Parser<BufferedSource, PagedResponse<Comment>> get() {
    // Gson is requested from its provider on every call and passed straight through to the static
    // provideCommentsStore.
    return provideCommentsStore(module, gsonProvider.get());
  }

  public static CommentsStoreFactory create(CommentModule module, Provider<Gson> gsonProvider) {
    return new CommentsStoreFactory(module, gsonProvider);
  }

  public static Parser<BufferedSource, PagedResponse<Comment>> provideCommentsStore(CommentModule instance,
      Gson gson) {
    // A null parser from provideCommentParser fails with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideCommentParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
