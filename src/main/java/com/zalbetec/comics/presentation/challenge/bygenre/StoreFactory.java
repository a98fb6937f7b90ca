/*
 * Turns a Gson into the Parser that reads a BufferedSource into a PagedResponse of ContestComic.
 * It does this through ChallengeModule.provideParser, with get() and the static provideStore
 * sharing one null check.
 */
package com.zalbetec.comics.presentation.challenge.bygenre;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Supplies the Parser built by createParser. The Gson is pulled fresh from its provider on every
 * get().
 */
public final class StoreFactory implements Factory<Parser<BufferedSource, PagedResponse<ContestComic>>> {
  private final ChallengeModule module;

  /**
   * Source of the Gson handed to provideParser, which is the only input besides the module.
   */
  private final Provider<Gson> gsonProvider;

  public StoreFactory(ChallengeModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<BufferedSource, PagedResponse<ContestComic>> get() {
    return provideStore( module, gsonProvider.get() );
  }

  public static StoreFactory create(ChallengeModule module, Provider<Gson> gsonProvider) {
    // Only stores the module and provider, so no Gson is requested until get() runs.
    return new StoreFactory(module, gsonProvider);
  }

  public static Parser<BufferedSource, PagedResponse<ContestComic>> provideStore(ChallengeModule module, Gson gson) {
    // checkNotNull turns a null Parser from provideParser into an immediate NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
