package com.zalbetec.comics.presentation.comments;

import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the comment store, keyed by d.e_2 with PagedResponse<Comment> values. The
 * module's provideCommentParser builds it from the injected f_2.
 */
public final class CommentsStoreFactory implements Factory<d_2<d.e_2, PagedResponse<Comment>>> {
  private final CommentModule module;

  private final Provider<f_2> gsonProvider;

  public CommentsStoreFactory(CommentModule module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public d_2<d.e_2, PagedResponse<Comment>> get() {
    return provideCommentsStore(module, gsonProvider.get());
  }

  public static CommentsStoreFactory create(CommentModule module, Provider<f_2> gsonProvider) {
    return new CommentsStoreFactory(module, gsonProvider);
  }

  public static d_2<d.e_2, PagedResponse<Comment>> provideCommentsStore(CommentModule instance,
      f_2 gson) {
    // If provideCommentParser returns null, this throws NullPointerException, so consumers never
    // receive a null store.
    return Preconditions.checkNotNull(instance.provideCommentParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
